package com.pelvato.moneyledgers.database.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import com.pelvato.moneyledgers.database.entity.CategoryEntity;
import com.pelvato.moneyledgers.database.entity.SubcategoryEntity;
import com.pelvato.moneyledgers.database.pojo.Category;
import java.lang.Class;
import java.lang.Integer;
import java.lang.NullPointerException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<CategoryEntity> __insertAdapterOfCategoryEntity;

  private final EntityInsertAdapter<SubcategoryEntity> __insertAdapterOfSubcategoryEntity;

  private final EntityDeleteOrUpdateAdapter<CategoryEntity> __updateAdapterOfCategoryEntity;

  private final EntityDeleteOrUpdateAdapter<SubcategoryEntity> __updateAdapterOfSubcategoryEntity;

  public CategoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCategoryEntity = new EntityInsertAdapter<CategoryEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `category` (`name`,`icon`,`index`,`type`,`id`,`default_category`,`status`,`last_update`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CategoryEntity entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        statement.bindLong(2, entity.getIcon());
        statement.bindLong(3, entity.getIndex());
        statement.bindLong(4, entity.getType());
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getId());
        }
        statement.bindLong(6, entity.getDefaultCategory());
        statement.bindLong(7, entity.getStatus());
        statement.bindLong(8, entity.getLastUpdate());
      }
    };
    this.__insertAdapterOfSubcategoryEntity = new EntityInsertAdapter<SubcategoryEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `subcategory` (`name`,`category_id`,`index`,`id`,`status`,`last_update`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SubcategoryEntity entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCategoryId());
        }
        statement.bindLong(3, entity.getIndex());
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getId());
        }
        statement.bindLong(5, entity.getStatus());
        statement.bindLong(6, entity.getLastUpdate());
      }
    };
    this.__updateAdapterOfCategoryEntity = new EntityDeleteOrUpdateAdapter<CategoryEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `category` SET `name` = ?,`icon` = ?,`index` = ?,`type` = ?,`id` = ?,`default_category` = ?,`status` = ?,`last_update` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CategoryEntity entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        statement.bindLong(2, entity.getIcon());
        statement.bindLong(3, entity.getIndex());
        statement.bindLong(4, entity.getType());
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getId());
        }
        statement.bindLong(6, entity.getDefaultCategory());
        statement.bindLong(7, entity.getStatus());
        statement.bindLong(8, entity.getLastUpdate());
        if (entity.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getId());
        }
      }
    };
    this.__updateAdapterOfSubcategoryEntity = new EntityDeleteOrUpdateAdapter<SubcategoryEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `subcategory` SET `name` = ?,`category_id` = ?,`index` = ?,`id` = ?,`status` = ?,`last_update` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SubcategoryEntity entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCategoryId());
        }
        statement.bindLong(3, entity.getIndex());
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getId());
        }
        statement.bindLong(5, entity.getStatus());
        statement.bindLong(6, entity.getLastUpdate());
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getId());
        }
      }
    };
  }

  @Override
  public Object insertCategory(final CategoryEntity categoryEntity,
      final Continuation<? super Unit> $completion) {
    if (categoryEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfCategoryEntity.insert(_connection, categoryEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertSubcategory(final SubcategoryEntity subcategoryEntity,
      final Continuation<? super Unit> $completion) {
    if (subcategoryEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfSubcategoryEntity.insert(_connection, subcategoryEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertCategories(final List<CategoryEntity> categoryEntities,
      final Continuation<? super Unit> $completion) {
    if (categoryEntities == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfCategoryEntity.insert(_connection, categoryEntities);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertSubcategories(final List<SubcategoryEntity> subcategoryEntities,
      final Continuation<? super Unit> $completion) {
    if (subcategoryEntities == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfSubcategoryEntity.insert(_connection, subcategoryEntities);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateCategory(final CategoryEntity categoryEntity,
      final Continuation<? super Unit> $completion) {
    if (categoryEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfCategoryEntity.handle(_connection, categoryEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateSubcategory(final SubcategoryEntity subcategoryEntity,
      final Continuation<? super Unit> $completion) {
    if (subcategoryEntity == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfSubcategoryEntity.handle(_connection, subcategoryEntity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getCategoryType(final String id, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT type FROM category WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final Integer _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public LiveData<List<Category>> getCategoriesAndSubcategories(final int type) {
    final String _sql = "SELECT c.id, c.name, c.icon, c.type, c.`index`, c.default_category as defaultCategory, GROUP_CONCAT(sc.id, '•') as subcategoryIds, GROUP_CONCAT(sc.name, '•') as subcategories FROM category as c LEFT JOIN (SELECT * FROM subcategory WHERE status = 0 ORDER BY `index` DESC) as sc ON sc.category_id = c.id WHERE c.status = 0 AND c.type = ? GROUP BY c.id ORDER BY c.`index` DESC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"category",
        "subcategory"}, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, type);
        final int _columnIndexOfId = 0;
        final int _columnIndexOfName = 1;
        final int _columnIndexOfIcon = 2;
        final int _columnIndexOfType = 3;
        final int _columnIndexOfIndex = 4;
        final int _columnIndexOfDefaultCategory = 5;
        final int _columnIndexOfSubcategoryIds = 6;
        final int _columnIndexOfSubcategories = 7;
        final List<Category> _result = new ArrayList<Category>();
        while (_stmt.step()) {
          final Category _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(_columnIndexOfDefaultCategory));
          final String _tmpSubcategoryIds;
          if (_stmt.isNull(_columnIndexOfSubcategoryIds)) {
            _tmpSubcategoryIds = null;
          } else {
            _tmpSubcategoryIds = _stmt.getText(_columnIndexOfSubcategoryIds);
          }
          final String _tmpSubcategories;
          if (_stmt.isNull(_columnIndexOfSubcategories)) {
            _tmpSubcategories = null;
          } else {
            _tmpSubcategories = _stmt.getText(_columnIndexOfSubcategories);
          }
          _item = new Category(_tmpId,_tmpName,_tmpIcon,_tmpType,_tmpIndex,_tmpDefaultCategory,_tmpSubcategoryIds,_tmpSubcategories);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<SubcategoryEntity>> getSubcategories(final String id) {
    final String _sql = "SELECT * FROM subcategory WHERE category_id = ? AND status = 0 ORDER BY `index` DESC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"subcategory"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final List<SubcategoryEntity> _result = new ArrayList<SubcategoryEntity>();
        while (_stmt.step()) {
          final SubcategoryEntity _item;
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
          _item = new SubcategoryEntity(_tmpName,_tmpCategoryId,_tmpIndex,_tmpId,_tmpStatus,_tmpLastUpdate);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<CategoryEntity> getCategoryEntityWithId(final String id) {
    final String _sql = "SELECT * FROM category WHERE id = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"category"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "default_category");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final CategoryEntity _result;
        if (_stmt.step()) {
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(_columnIndexOfDefaultCategory));
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
          _result = new CategoryEntity(_tmpName,_tmpIcon,_tmpIndex,_tmpType,_tmpId,_tmpDefaultCategory,_tmpStatus,_tmpLastUpdate);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<SubcategoryEntity> getSubcategoryEntityWithId(final String id) {
    final String _sql = "SELECT * FROM subcategory WHERE id = ?";
    return __db.getInvalidationTracker().createLiveData(new String[] {"subcategory"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final SubcategoryEntity _result;
        if (_stmt.step()) {
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
          _result = new SubcategoryEntity(_tmpName,_tmpCategoryId,_tmpIndex,_tmpId,_tmpStatus,_tmpLastUpdate);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object fetchCategoryEntityById(final String id,
      final Continuation<? super CategoryEntity> $completion) {
    final String _sql = "SELECT * FROM category WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "default_category");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final CategoryEntity _result;
        if (_stmt.step()) {
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpIcon;
          _tmpIcon = (int) (_stmt.getLong(_columnIndexOfIcon));
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpDefaultCategory;
          _tmpDefaultCategory = (int) (_stmt.getLong(_columnIndexOfDefaultCategory));
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
          _result = new CategoryEntity(_tmpName,_tmpIcon,_tmpIndex,_tmpType,_tmpId,_tmpDefaultCategory,_tmpStatus,_tmpLastUpdate);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object fetchSubcategoryEntityById(final String id,
      final Continuation<? super SubcategoryEntity> $completion) {
    final String _sql = "SELECT * FROM subcategory WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfLastUpdate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_update");
        final SubcategoryEntity _result;
        if (_stmt.step()) {
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final long _tmpLastUpdate;
          _tmpLastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
          _result = new SubcategoryEntity(_tmpName,_tmpCategoryId,_tmpIndex,_tmpId,_tmpStatus,_tmpLastUpdate);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getCategoryLastIndex(final int type,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT `index` FROM category WHERE type = ? ORDER BY `index` LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, type);
        final Integer _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getSubcategoryLastIndex(final String id,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT `index` FROM subcategory WHERE category_id = ? ORDER BY `index` LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final Integer _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object updateCategoryIndex(final int index, final String id,
      final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE category SET `index` = ? WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, index);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object updateSubcategoryIndex(final int index, final String id,
      final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE subcategory SET `index` = ? WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, index);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
