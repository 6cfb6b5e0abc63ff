/*
 * Supplies the app's fixed reference data: resource-id tables for theme colours and for ledger,
 * category, group and currency icons; label lists resolved through a Context for settings pickers;
 * seed rows for default categories, subcategories and currencies; and integer-backed enums with
 * fallback lookups. No instance is needed, because all of it sits in the companion object or in
 * nested enums. Several tables only work side by side. Label positions match enum values, each
 * seeded category's last argument matches a name position, subcategories point at a category id
 * built from DEFAULT_UUID, and currency positions match CURRENCIES_ICON. Icon tables are built
 * once and shared, while seed lists are rebuilt on each read.
 */
package com.pelvato.moneyledgers.util

import android.content.Context
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.entity.CategoryEntity
import com.pelvato.moneyledgers.database.entity.CurrencyEntity
import com.pelvato.moneyledgers.database.entity.SubcategoryEntity
import com.pelvato.moneyledgers.database.pojo.BookGroupIcon
import java.util.Locale

class DataUtil {

    /**
     * Initialised once, when the class is first used. The vals written with an initializer, such
     * as COLORS and the icon tables, are created at that moment and then shared by every caller
     * for the life of the process. The vals written with get() build a new list on each read
     * instead.
     */
    companion object {
        /**
         * These are theme attribute ids, not colour values, so each one has to be resolved against
         * a themed context before use. There are 17 entries, the same count as budgetColors.
         */
        val COLORS = arrayListOf(
            R.attr.colorTheme1,
            R.attr.colorTheme2,
            R.attr.colorTheme3,
            R.attr.colorTheme4,
            R.attr.colorTheme5,
            R.attr.colorTheme6,
            R.attr.colorTheme7,
            R.attr.colorTheme8,
            R.attr.colorTheme9,
            R.attr.colorTheme10,
            R.attr.colorTheme11,
            R.attr.colorTheme12,
            R.attr.colorTheme13,
            R.attr.colorTheme14,
            R.attr.colorTheme15,
            R.attr.colorTheme16,
            R.attr.colorTheme17
        )

        /**
         * Holds 15 drawable ids, ic_ledger_1 to ic_ledger_15, so position p holds suffix p + 1 and
         * valid positions run 0 to 14. It is one mutable ArrayList shared by all callers, so
         * adding to or removing from it changes what every later reader sees. An out-of-range
         * position throws IndexOutOfBoundsException rather than returning a default.
         */
        val LEDGERS_ICON = arrayListOf(
            R.drawable.ic_ledger_1,
            R.drawable.ic_ledger_2,
            R.drawable.ic_ledger_3,
            R.drawable.ic_ledger_4,
            R.drawable.ic_ledger_5,
            R.drawable.ic_ledger_6,
            R.drawable.ic_ledger_7,
            R.drawable.ic_ledger_8,
            R.drawable.ic_ledger_9,
            R.drawable.ic_ledger_10,
            R.drawable.ic_ledger_11,
            R.drawable.ic_ledger_12,
            R.drawable.ic_ledger_13,
            R.drawable.ic_ledger_14,
            R.drawable.ic_ledger_15
        )

        /**
         * Pairs each foreground drawable with the background drawable of the same suffix, the _fg_
         * one first and the _bg_ one second. There are 200 pairs, so position p holds suffix p + 1
         * and the last position is 199. The numbers in getCategoriesPickerList and the second
         * argument of each seeded CategoryEntity run from 1 to 200, so a number n lines up with
         * the pair at position n - 1. For example, 66 sits at position 65. A new icon appended
         * here also needs its number added to the picker list to be offered there.
         */
        val CATEGORY_ICON = arrayListOf(
            Pair(R.drawable.ic_category_fg_1, R.drawable.ic_category_bg_1),
            Pair(R.drawable.ic_category_fg_2, R.drawable.ic_category_bg_2),
            Pair(R.drawable.ic_category_fg_3, R.drawable.ic_category_bg_3),
            Pair(R.drawable.ic_category_fg_4, R.drawable.ic_category_bg_4),
            Pair(R.drawable.ic_category_fg_5, R.drawable.ic_category_bg_5),
            Pair(R.drawable.ic_category_fg_6, R.drawable.ic_category_bg_6),
            Pair(R.drawable.ic_category_fg_7, R.drawable.ic_category_bg_7),
            Pair(R.drawable.ic_category_fg_8, R.drawable.ic_category_bg_8),
            Pair(R.drawable.ic_category_fg_9, R.drawable.ic_category_bg_9),
            Pair(R.drawable.ic_category_fg_10, R.drawable.ic_category_bg_10),
            Pair(R.drawable.ic_category_fg_11, R.drawable.ic_category_bg_11),
            Pair(R.drawable.ic_category_fg_12, R.drawable.ic_category_bg_12),
            Pair(R.drawable.ic_category_fg_13, R.drawable.ic_category_bg_13),
            Pair(R.drawable.ic_category_fg_14, R.drawable.ic_category_bg_14),
            Pair(R.drawable.ic_category_fg_15, R.drawable.ic_category_bg_15),
            Pair(R.drawable.ic_category_fg_16, R.drawable.ic_category_bg_16),
            Pair(R.drawable.ic_category_fg_17, R.drawable.ic_category_bg_17),
            Pair(R.drawable.ic_category_fg_18, R.drawable.ic_category_bg_18),
            Pair(R.drawable.ic_category_fg_19, R.drawable.ic_category_bg_19),
            Pair(R.drawable.ic_category_fg_20, R.drawable.ic_category_bg_20),
            Pair(R.drawable.ic_category_fg_21, R.drawable.ic_category_bg_21),
            Pair(R.drawable.ic_category_fg_22, R.drawable.ic_category_bg_22),
            Pair(R.drawable.ic_category_fg_23, R.drawable.ic_category_bg_23),
            Pair(R.drawable.ic_category_fg_24, R.drawable.ic_category_bg_24),
            Pair(R.drawable.ic_category_fg_25, R.drawable.ic_category_bg_25),
            Pair(R.drawable.ic_category_fg_26, R.drawable.ic_category_bg_26),
            Pair(R.drawable.ic_category_fg_27, R.drawable.ic_category_bg_27),
            Pair(R.drawable.ic_category_fg_28, R.drawable.ic_category_bg_28),
            Pair(R.drawable.ic_category_fg_29, R.drawable.ic_category_bg_29),
            Pair(R.drawable.ic_category_fg_30, R.drawable.ic_category_bg_30),
            Pair(R.drawable.ic_category_fg_31, R.drawable.ic_category_bg_31),
            Pair(R.drawable.ic_category_fg_32, R.drawable.ic_category_bg_32),
            Pair(R.drawable.ic_category_fg_33, R.drawable.ic_category_bg_33),
            Pair(R.drawable.ic_category_fg_34, R.drawable.ic_category_bg_34),
            Pair(R.drawable.ic_category_fg_35, R.drawable.ic_category_bg_35),
            Pair(R.drawable.ic_category_fg_36, R.drawable.ic_category_bg_36),
            Pair(R.drawable.ic_category_fg_37, R.drawable.ic_category_bg_37),
            Pair(R.drawable.ic_category_fg_38, R.drawable.ic_category_bg_38),
            Pair(R.drawable.ic_category_fg_39, R.drawable.ic_category_bg_39),
            Pair(R.drawable.ic_category_fg_40, R.drawable.ic_category_bg_40),
            Pair(R.drawable.ic_category_fg_41, R.drawable.ic_category_bg_41),
            Pair(R.drawable.ic_category_fg_42, R.drawable.ic_category_bg_42),
            Pair(R.drawable.ic_category_fg_43, R.drawable.ic_category_bg_43),
            Pair(R.drawable.ic_category_fg_44, R.drawable.ic_category_bg_44),
            Pair(R.drawable.ic_category_fg_45, R.drawable.ic_category_bg_45),
            Pair(R.drawable.ic_category_fg_46, R.drawable.ic_category_bg_46),
            Pair(R.drawable.ic_category_fg_47, R.drawable.ic_category_bg_47),
            Pair(R.drawable.ic_category_fg_48, R.drawable.ic_category_bg_48),
            Pair(R.drawable.ic_category_fg_49, R.drawable.ic_category_bg_49),
            Pair(R.drawable.ic_category_fg_50, R.drawable.ic_category_bg_50),
            Pair(R.drawable.ic_category_fg_51, R.drawable.ic_category_bg_51),
            Pair(R.drawable.ic_category_fg_52, R.drawable.ic_category_bg_52),
            Pair(R.drawable.ic_category_fg_53, R.drawable.ic_category_bg_53),
            Pair(R.drawable.ic_category_fg_54, R.drawable.ic_category_bg_54),
            Pair(R.drawable.ic_category_fg_55, R.drawable.ic_category_bg_55),
            Pair(R.drawable.ic_category_fg_56, R.drawable.ic_category_bg_56),
            Pair(R.drawable.ic_category_fg_57, R.drawable.ic_category_bg_57),
            Pair(R.drawable.ic_category_fg_58, R.drawable.ic_category_bg_58),
            Pair(R.drawable.ic_category_fg_59, R.drawable.ic_category_bg_59),
            Pair(R.drawable.ic_category_fg_60, R.drawable.ic_category_bg_60),
            Pair(R.drawable.ic_category_fg_61, R.drawable.ic_category_bg_61),
            Pair(R.drawable.ic_category_fg_62, R.drawable.ic_category_bg_62),
            Pair(R.drawable.ic_category_fg_63, R.drawable.ic_category_bg_63),
            Pair(R.drawable.ic_category_fg_64, R.drawable.ic_category_bg_64),
            Pair(R.drawable.ic_category_fg_65, R.drawable.ic_category_bg_65),
            Pair(R.drawable.ic_category_fg_66, R.drawable.ic_category_bg_66),
            Pair(R.drawable.ic_category_fg_67, R.drawable.ic_category_bg_67),
            Pair(R.drawable.ic_category_fg_68, R.drawable.ic_category_bg_68),
            Pair(R.drawable.ic_category_fg_69, R.drawable.ic_category_bg_69),
            Pair(R.drawable.ic_category_fg_70, R.drawable.ic_category_bg_70),
            Pair(R.drawable.ic_category_fg_71, R.drawable.ic_category_bg_71),
            Pair(R.drawable.ic_category_fg_72, R.drawable.ic_category_bg_72),
            Pair(R.drawable.ic_category_fg_73, R.drawable.ic_category_bg_73),
            Pair(R.drawable.ic_category_fg_74, R.drawable.ic_category_bg_74),
            Pair(R.drawable.ic_category_fg_75, R.drawable.ic_category_bg_75),
            Pair(R.drawable.ic_category_fg_76, R.drawable.ic_category_bg_76),
            Pair(R.drawable.ic_category_fg_77, R.drawable.ic_category_bg_77),
            Pair(R.drawable.ic_category_fg_78, R.drawable.ic_category_bg_78),
            Pair(R.drawable.ic_category_fg_79, R.drawable.ic_category_bg_79),
            Pair(R.drawable.ic_category_fg_80, R.drawable.ic_category_bg_80),
            Pair(R.drawable.ic_category_fg_81, R.drawable.ic_category_bg_81),
            Pair(R.drawable.ic_category_fg_82, R.drawable.ic_category_bg_82),
            Pair(R.drawable.ic_category_fg_83, R.drawable.ic_category_bg_83),
            Pair(R.drawable.ic_category_fg_84, R.drawable.ic_category_bg_84),
            Pair(R.drawable.ic_category_fg_85, R.drawable.ic_category_bg_85),
            Pair(R.drawable.ic_category_fg_86, R.drawable.ic_category_bg_86),
            Pair(R.drawable.ic_category_fg_87, R.drawable.ic_category_bg_87),
            Pair(R.drawable.ic_category_fg_88, R.drawable.ic_category_bg_88),
            Pair(R.drawable.ic_category_fg_89, R.drawable.ic_category_bg_89),
            Pair(R.drawable.ic_category_fg_90, R.drawable.ic_category_bg_90),
            Pair(R.drawable.ic_category_fg_91, R.drawable.ic_category_bg_91),
            Pair(R.drawable.ic_category_fg_92, R.drawable.ic_category_bg_92),
            Pair(R.drawable.ic_category_fg_93, R.drawable.ic_category_bg_93),
            Pair(R.drawable.ic_category_fg_94, R.drawable.ic_category_bg_94),
            Pair(R.drawable.ic_category_fg_95, R.drawable.ic_category_bg_95),
            Pair(R.drawable.ic_category_fg_96, R.drawable.ic_category_bg_96),
            Pair(R.drawable.ic_category_fg_97, R.drawable.ic_category_bg_97),
            Pair(R.drawable.ic_category_fg_98, R.drawable.ic_category_bg_98),
            Pair(R.drawable.ic_category_fg_99, R.drawable.ic_category_bg_99),
            Pair(R.drawable.ic_category_fg_100, R.drawable.ic_category_bg_100),
            Pair(R.drawable.ic_category_fg_101, R.drawable.ic_category_bg_101),
            Pair(R.drawable.ic_category_fg_102, R.drawable.ic_category_bg_102),
            Pair(R.drawable.ic_category_fg_103, R.drawable.ic_category_bg_103),
            Pair(R.drawable.ic_category_fg_104, R.drawable.ic_category_bg_104),
            Pair(R.drawable.ic_category_fg_105, R.drawable.ic_category_bg_105),
            Pair(R.drawable.ic_category_fg_106, R.drawable.ic_category_bg_106),
            Pair(R.drawable.ic_category_fg_107, R.drawable.ic_category_bg_107),
            Pair(R.drawable.ic_category_fg_108, R.drawable.ic_category_bg_108),
            Pair(R.drawable.ic_category_fg_109, R.drawable.ic_category_bg_109),
            Pair(R.drawable.ic_category_fg_110, R.drawable.ic_category_bg_110),
            Pair(R.drawable.ic_category_fg_111, R.drawable.ic_category_bg_111),
            Pair(R.drawable.ic_category_fg_112, R.drawable.ic_category_bg_112),
            Pair(R.drawable.ic_category_fg_113, R.drawable.ic_category_bg_113),
            Pair(R.drawable.ic_category_fg_114, R.drawable.ic_category_bg_114),
            Pair(R.drawable.ic_category_fg_115, R.drawable.ic_category_bg_115),
            Pair(R.drawable.ic_category_fg_116, R.drawable.ic_category_bg_116),
            Pair(R.drawable.ic_category_fg_117, R.drawable.ic_category_bg_117),
            Pair(R.drawable.ic_category_fg_118, R.drawable.ic_category_bg_118),
            Pair(R.drawable.ic_category_fg_119, R.drawable.ic_category_bg_119),
            Pair(R.drawable.ic_category_fg_120, R.drawable.ic_category_bg_120),
            Pair(R.drawable.ic_category_fg_121, R.drawable.ic_category_bg_121),
            Pair(R.drawable.ic_category_fg_122, R.drawable.ic_category_bg_122),
            Pair(R.drawable.ic_category_fg_123, R.drawable.ic_category_bg_123),
            Pair(R.drawable.ic_category_fg_124, R.drawable.ic_category_bg_124),
            Pair(R.drawable.ic_category_fg_125, R.drawable.ic_category_bg_125),
            Pair(R.drawable.ic_category_fg_126, R.drawable.ic_category_bg_126),
            Pair(R.drawable.ic_category_fg_127, R.drawable.ic_category_bg_127),
            Pair(R.drawable.ic_category_fg_128, R.drawable.ic_category_bg_128),
            Pair(R.drawable.ic_category_fg_129, R.drawable.ic_category_bg_129),
            Pair(R.drawable.ic_category_fg_130, R.drawable.ic_category_bg_130),
            Pair(R.drawable.ic_category_fg_131, R.drawable.ic_category_bg_131),
            Pair(R.drawable.ic_category_fg_132, R.drawable.ic_category_bg_132),
            Pair(R.drawable.ic_category_fg_133, R.drawable.ic_category_bg_133),
            Pair(R.drawable.ic_category_fg_134, R.drawable.ic_category_bg_134),
            Pair(R.drawable.ic_category_fg_135, R.drawable.ic_category_bg_135),
            Pair(R.drawable.ic_category_fg_136, R.drawable.ic_category_bg_136),
            Pair(R.drawable.ic_category_fg_137, R.drawable.ic_category_bg_137),
            Pair(R.drawable.ic_category_fg_138, R.drawable.ic_category_bg_138),
            Pair(R.drawable.ic_category_fg_139, R.drawable.ic_category_bg_139),
            Pair(R.drawable.ic_category_fg_140, R.drawable.ic_category_bg_140),
            Pair(R.drawable.ic_category_fg_141, R.drawable.ic_category_bg_141),
            Pair(R.drawable.ic_category_fg_142, R.drawable.ic_category_bg_142),
            Pair(R.drawable.ic_category_fg_143, R.drawable.ic_category_bg_143),
            Pair(R.drawable.ic_category_fg_144, R.drawable.ic_category_bg_144),
            Pair(R.drawable.ic_category_fg_145, R.drawable.ic_category_bg_145),
            Pair(R.drawable.ic_category_fg_146, R.drawable.ic_category_bg_146),
            Pair(R.drawable.ic_category_fg_147, R.drawable.ic_category_bg_147),
            Pair(R.drawable.ic_category_fg_148, R.drawable.ic_category_bg_148),
            Pair(R.drawable.ic_category_fg_149, R.drawable.ic_category_bg_149),
            Pair(R.drawable.ic_category_fg_150, R.drawable.ic_category_bg_150),
            Pair(R.drawable.ic_category_fg_151, R.drawable.ic_category_bg_151),
            Pair(R.drawable.ic_category_fg_152, R.drawable.ic_category_bg_152),
            Pair(R.drawable.ic_category_fg_153, R.drawable.ic_category_bg_153),
            Pair(R.drawable.ic_category_fg_154, R.drawable.ic_category_bg_154),
            Pair(R.drawable.ic_category_fg_155, R.drawable.ic_category_bg_155),
            Pair(R.drawable.ic_category_fg_156, R.drawable.ic_category_bg_156),
            Pair(R.drawable.ic_category_fg_157, R.drawable.ic_category_bg_157),
            Pair(R.drawable.ic_category_fg_158, R.drawable.ic_category_bg_158),
            Pair(R.drawable.ic_category_fg_159, R.drawable.ic_category_bg_159),
            Pair(R.drawable.ic_category_fg_160, R.drawable.ic_category_bg_160),
            Pair(R.drawable.ic_category_fg_161, R.drawable.ic_category_bg_161),
            Pair(R.drawable.ic_category_fg_162, R.drawable.ic_category_bg_162),
            Pair(R.drawable.ic_category_fg_163, R.drawable.ic_category_bg_163),
            Pair(R.drawable.ic_category_fg_164, R.drawable.ic_category_bg_164),
            Pair(R.drawable.ic_category_fg_165, R.drawable.ic_category_bg_165),
            Pair(R.drawable.ic_category_fg_166, R.drawable.ic_category_bg_166),
            Pair(R.drawable.ic_category_fg_167, R.drawable.ic_category_bg_167),
            Pair(R.drawable.ic_category_fg_168, R.drawable.ic_category_bg_168),
            Pair(R.drawable.ic_category_fg_169, R.drawable.ic_category_bg_169),
            Pair(R.drawable.ic_category_fg_170, R.drawable.ic_category_bg_170),
            Pair(R.drawable.ic_category_fg_171, R.drawable.ic_category_bg_171),
            Pair(R.drawable.ic_category_fg_172, R.drawable.ic_category_bg_172),
            Pair(R.drawable.ic_category_fg_173, R.drawable.ic_category_bg_173),
            Pair(R.drawable.ic_category_fg_174, R.drawable.ic_category_bg_174),
            Pair(R.drawable.ic_category_fg_175, R.drawable.ic_category_bg_175),
            Pair(R.drawable.ic_category_fg_176, R.drawable.ic_category_bg_176),
            Pair(R.drawable.ic_category_fg_177, R.drawable.ic_category_bg_177),
            Pair(R.drawable.ic_category_fg_178, R.drawable.ic_category_bg_178),
            Pair(R.drawable.ic_category_fg_179, R.drawable.ic_category_bg_179),
            Pair(R.drawable.ic_category_fg_180, R.drawable.ic_category_bg_180),
            Pair(R.drawable.ic_category_fg_181, R.drawable.ic_category_bg_181),
            Pair(R.drawable.ic_category_fg_182, R.drawable.ic_category_bg_182),
            Pair(R.drawable.ic_category_fg_183, R.drawable.ic_category_bg_183),
            Pair(R.drawable.ic_category_fg_184, R.drawable.ic_category_bg_184),
            Pair(R.drawable.ic_category_fg_185, R.drawable.ic_category_bg_185),
            Pair(R.drawable.ic_category_fg_186, R.drawable.ic_category_bg_186),
            Pair(R.drawable.ic_category_fg_187, R.drawable.ic_category_bg_187),
            Pair(R.drawable.ic_category_fg_188, R.drawable.ic_category_bg_188),
            Pair(R.drawable.ic_category_fg_189, R.drawable.ic_category_bg_189),
            Pair(R.drawable.ic_category_fg_190, R.drawable.ic_category_bg_190),
            Pair(R.drawable.ic_category_fg_191, R.drawable.ic_category_bg_191),
            Pair(R.drawable.ic_category_fg_192, R.drawable.ic_category_bg_192),
            Pair(R.drawable.ic_category_fg_193, R.drawable.ic_category_bg_193),
            Pair(R.drawable.ic_category_fg_194, R.drawable.ic_category_bg_194),
            Pair(R.drawable.ic_category_fg_195, R.drawable.ic_category_bg_195),
            Pair(R.drawable.ic_category_fg_196, R.drawable.ic_category_bg_196),
            Pair(R.drawable.ic_category_fg_197, R.drawable.ic_category_bg_197),
            Pair(R.drawable.ic_category_fg_198, R.drawable.ic_category_bg_198),
            Pair(R.drawable.ic_category_fg_199, R.drawable.ic_category_bg_199),
            Pair(R.drawable.ic_category_fg_200, R.drawable.ic_category_bg_200)
        )

        /**
         * Unlike the other icon tables, this is a read-only List, and each entry carries its own
         * number as the first BookGroupIcon argument, equal to the drawable suffix. The 26 numbers
         * run from 1 to 26 in order, so number n sits at position n - 1. A search by number and an
         * index of the number minus one give the same entry only while that ordering is kept.
         */
        val GROUP_ICON = listOf(
            BookGroupIcon(1, R.drawable.ic_group_1),
            BookGroupIcon(2, R.drawable.ic_group_2),
            BookGroupIcon(3, R.drawable.ic_group_3),
            BookGroupIcon(4, R.drawable.ic_group_4),
            BookGroupIcon(5, R.drawable.ic_group_5),
            BookGroupIcon(6, R.drawable.ic_group_6),
            BookGroupIcon(7, R.drawable.ic_group_7),
            BookGroupIcon(8, R.drawable.ic_group_8),
            BookGroupIcon(9, R.drawable.ic_group_9),
            BookGroupIcon(10, R.drawable.ic_group_10),
            BookGroupIcon(11, R.drawable.ic_group_11),
            BookGroupIcon(12, R.drawable.ic_group_12),
            BookGroupIcon(13, R.drawable.ic_group_13),
            BookGroupIcon(14, R.drawable.ic_group_14),
            BookGroupIcon(15, R.drawable.ic_group_15),
            BookGroupIcon(16, R.drawable.ic_group_16),
            BookGroupIcon(17, R.drawable.ic_group_17),
            BookGroupIcon(18, R.drawable.ic_group_18),
            BookGroupIcon(19, R.drawable.ic_group_19),
            BookGroupIcon(20, R.drawable.ic_group_20),
            BookGroupIcon(21, R.drawable.ic_group_21),
            BookGroupIcon(22, R.drawable.ic_group_22),
            BookGroupIcon(23, R.drawable.ic_group_23),
            BookGroupIcon(24, R.drawable.ic_group_24),
            BookGroupIcon(25, R.drawable.ic_group_25),
            BookGroupIcon(26, R.drawable.ic_group_26)
        )

        /**
         * Holds 159 drawable ids, ic_country_1 to ic_country_159, one for each of the 159 rows
         * returned by getCurrenciesList. A currency whose first and fifth arguments are p lines up
         * with position p here, which holds suffix p + 1. For example, the United States Dollar
         * row, numbered 143, lines up with ic_country_144. Inserting a currency in the middle of
         * either list shifts every later pairing, so both lists must change together.
         */
        val CURRENCIES_ICON = arrayListOf(
            R.drawable.ic_country_1,
            R.drawable.ic_country_2,
            R.drawable.ic_country_3,
            R.drawable.ic_country_4,
            R.drawable.ic_country_5,
            R.drawable.ic_country_6,
            R.drawable.ic_country_7,
            R.drawable.ic_country_8,
            R.drawable.ic_country_9,
            R.drawable.ic_country_10,
            R.drawable.ic_country_11,
            R.drawable.ic_country_12,
            R.drawable.ic_country_13,
            R.drawable.ic_country_14,
            R.drawable.ic_country_15,
            R.drawable.ic_country_16,
            R.drawable.ic_country_17,
            R.drawable.ic_country_18,
            R.drawable.ic_country_19,
            R.drawable.ic_country_20,
            R.drawable.ic_country_21,
            R.drawable.ic_country_22,
            R.drawable.ic_country_23,
            R.drawable.ic_country_24,
            R.drawable.ic_country_25,
            R.drawable.ic_country_26,
            R.drawable.ic_country_27,
            R.drawable.ic_country_28,
            R.drawable.ic_country_29,
            R.drawable.ic_country_30,
            R.drawable.ic_country_31,
            R.drawable.ic_country_32,
            R.drawable.ic_country_33,
            R.drawable.ic_country_34,
            R.drawable.ic_country_35,
            R.drawable.ic_country_36,
            R.drawable.ic_country_37,
            R.drawable.ic_country_38,
            R.drawable.ic_country_39,
            R.drawable.ic_country_40,
            R.drawable.ic_country_41,
            R.drawable.ic_country_42,
            R.drawable.ic_country_43,
            R.drawable.ic_country_44,
            R.drawable.ic_country_45,
            R.drawable.ic_country_46,
            R.drawable.ic_country_47,
            R.drawable.ic_country_48,
            R.drawable.ic_country_49,
            R.drawable.ic_country_50,
            R.drawable.ic_country_51,
            R.drawable.ic_country_52,
            R.drawable.ic_country_53,
            R.drawable.ic_country_54,
            R.drawable.ic_country_55,
            R.drawable.ic_country_56,
            R.drawable.ic_country_57,
            R.drawable.ic_country_58,
            R.drawable.ic_country_59,
            R.drawable.ic_country_60,
            R.drawable.ic_country_61,
            R.drawable.ic_country_62,
            R.drawable.ic_country_63,
            R.drawable.ic_country_64,
            R.drawable.ic_country_65,
            R.drawable.ic_country_66,
            R.drawable.ic_country_67,
            R.drawable.ic_country_68,
            R.drawable.ic_country_69,
            R.drawable.ic_country_70,
            R.drawable.ic_country_71,
            R.drawable.ic_country_72,
            R.drawable.ic_country_73,
            R.drawable.ic_country_74,
            R.drawable.ic_country_75,
            R.drawable.ic_country_76,
            R.drawable.ic_country_77,
            R.drawable.ic_country_78,
            R.drawable.ic_country_79,
            R.drawable.ic_country_80,
            R.drawable.ic_country_81,
            R.drawable.ic_country_82,
            R.drawable.ic_country_83,
            R.drawable.ic_country_84,
            R.drawable.ic_country_85,
            R.drawable.ic_country_86,
            R.drawable.ic_country_87,
            R.drawable.ic_country_88,
            R.drawable.ic_country_89,
            R.drawable.ic_country_90,
            R.drawable.ic_country_91,
            R.drawable.ic_country_92,
            R.drawable.ic_country_93,
            R.drawable.ic_country_94,
            R.drawable.ic_country_95,
            R.drawable.ic_country_96,
            R.drawable.ic_country_97,
            R.drawable.ic_country_98,
            R.drawable.ic_country_99,
            R.drawable.ic_country_100,
            R.drawable.ic_country_101,
            R.drawable.ic_country_102,
            R.drawable.ic_country_103,
            R.drawable.ic_country_104,
            R.drawable.ic_country_105,
            R.drawable.ic_country_106,
            R.drawable.ic_country_107,
            R.drawable.ic_country_108,
            R.drawable.ic_country_109,
            R.drawable.ic_country_110,
            R.drawable.ic_country_111,
            R.drawable.ic_country_112,
            R.drawable.ic_country_113,
            R.drawable.ic_country_114,
            R.drawable.ic_country_115,
            R.drawable.ic_country_116,
            R.drawable.ic_country_117,
            R.drawable.ic_country_118,
            R.drawable.ic_country_119,
            R.drawable.ic_country_120,
            R.drawable.ic_country_121,
            R.drawable.ic_country_122,
            R.drawable.ic_country_123,
            R.drawable.ic_country_124,
            R.drawable.ic_country_125,
            R.drawable.ic_country_126,
            R.drawable.ic_country_127,
            R.drawable.ic_country_128,
            R.drawable.ic_country_129,
            R.drawable.ic_country_130,
            R.drawable.ic_country_131,
            R.drawable.ic_country_132,
            R.drawable.ic_country_133,
            R.drawable.ic_country_134,
            R.drawable.ic_country_135,
            R.drawable.ic_country_136,
            R.drawable.ic_country_137,
            R.drawable.ic_country_138,
            R.drawable.ic_country_139,
            R.drawable.ic_country_140,
            R.drawable.ic_country_141,
            R.drawable.ic_country_142,
            R.drawable.ic_country_143,
            R.drawable.ic_country_144,
            R.drawable.ic_country_145,
            R.drawable.ic_country_146,
            R.drawable.ic_country_147,
            R.drawable.ic_country_148,
            R.drawable.ic_country_149,
            R.drawable.ic_country_150,
            R.drawable.ic_country_151,
            R.drawable.ic_country_152,
            R.drawable.ic_country_153,
            R.drawable.ic_country_154,
            R.drawable.ic_country_155,
            R.drawable.ic_country_156,
            R.drawable.ic_country_157,
            R.drawable.ic_country_158,
            R.drawable.ic_country_159
        )

        /**
         * View-mode flags: 0 for grid, 1 for list. As const vals they are compile-time constants,
         * so they can be used in when branches and annotation arguments. From Java they appear as
         * static fields of DataUtil.
         */
        const val AS_GRID = 0 // View Mode
        const val AS_LIST = 1

        /**
         * Record types as plain ints. The first two carry the same numbers as RecordType.EXPENSE
         * and RecordType.INCOME, so either form can be compared with an int. Transfer (2) exists
         * only here, since RecordType has no matching constant. The seeded rows in categoriesList
         * use only RECORD_EXPENSE and RECORD_INCOME.
         */
        const val RECORD_EXPENSE = 0 // Record Type
        const val RECORD_INCOME = 1
        const val RECORD_TRANSFER = 2

        /**
         * Two distinct codes, 1 and 2. These numbers are a separate family from the RECORD_*
         * constants even though RECORD_TRANSFER is also 2, so a value should be compared only with
         * constants of its own family. Budget is declared first although its number is the larger,
         * so the declaration order implies no numeric order.
         */
        const val TYPE_BUDGET = 2
        const val TYPE_FEE = 1

        /**
         * The same numbers as Status.ACTIVE (0) and Status.INACTIVE (1), so an int can be compared
         * with either the constant or the enum's value and give the same answer.
         */
        const val STATUS_ACTIVE = 0
        const val STATUS_INACTIVE = 1

        /**
         * Shared prefix for the fixed ids of the seeded rows below. Every category id is this
         * string followed by c001 to c027, and every subcategory id is this string followed by
         * sc01 to sc03. Each suffix is four characters long, which keeps all seeded ids distinct
         * and of one length. Changing the prefix changes every such id at once. The link from
         * subcategoriesList to the first category holds only because both sides build it from this
         * same constant.
         */
        const val DEFAULT_UUID = "b80e71bi66xn6mu4r3uxe640"

        /**
         * Builds the language picker labels, one per entry of getLanguageCodeList and in the same
         * order. The label at position p therefore belongs to the code at position p, and adding a
         * code adds a label automatically. The empty code becomes the localised system_default
         * string. Other plain codes are named in their own language rather than the current one,
         * so "de" gives "Deutsch".
         */
        fun getLanguageList(context: Context): List<String> {
            // The hyphen check is needed because Locale(String) takes its argument as a bare
            // language code and does not split a tag into language and region, so "zh-TW" would
            // not yield a regional name. The only hyphenated entry therefore gets a fixed literal
            // label instead. Any new code containing a hyphen would receive that same literal, so
            // a second regional entry would need a branch of its own.
            return getLanguageCodeList().map { code ->
                    if (code == "") context.resources.getString(R.string.system_default)
                    else if (code.contains("-")) "\u7e41\u9ad4\u4e2d\u6587"
                    else Locale(code).getDisplayName(Locale(code))
            }
        }

        /**
         * Returns seven short day labels starting on Sunday. Position p lines up with WeekDay
         * value p + 1; for example, position 1 holds the mon label and WeekDay.MONDAY has value 2.
         * Converting between the two needs a shift of one.
         */
        fun getWeekdaysList(context: Context): List<String> {
            return arrayListOf(
                context.getString(R.string.sun),
                context.getString(R.string.mon),
                context.getString(R.string.tue),
                context.getString(R.string.wed),
                context.getString(R.string.thu),
                context.getString(R.string.fri),
                context.getString(R.string.sat)
            )
        }

        /**
         * This gives 28 labels, for days 1 to 28. Stopping at 28 means every choice exists in
         * every month, February included. The resource is chosen by the day's last digit:
         * day_first for 1 and 21, day_second for 2 and 22, day_third for 3 and 23, and
         * day_regular otherwise, 11 to 13 included. Each one is formatted with the day number.
         */
        fun getDayOfMonthList(context: Context): List<String> {
            // Position p holds day p + 1, so a selected position must be increased by one to get
            // the day number. For example, position 20 holds day 21 and position 27, the last,
            // holds day 28.
            return arrayListOf(
                context.getString(R.string.day_first, 1),
                context.getString(R.string.day_second, 2),
                context.getString(R.string.day_third, 3),
                context.getString(R.string.day_regular, 4),
                context.getString(R.string.day_regular, 5),
                context.getString(R.string.day_regular, 6),
                context.getString(R.string.day_regular, 7),
                context.getString(R.string.day_regular, 8),
                context.getString(R.string.day_regular, 9),
                context.getString(R.string.day_regular, 10),
                context.getString(R.string.day_regular, 11),
                context.getString(R.string.day_regular, 12),
                context.getString(R.string.day_regular, 13),
                context.getString(R.string.day_regular, 14),
                context.getString(R.string.day_regular, 15),
                context.getString(R.string.day_regular, 16),
                context.getString(R.string.day_regular, 17),
                context.getString(R.string.day_regular, 18),
                context.getString(R.string.day_regular, 19),
                context.getString(R.string.day_regular, 20),
                context.getString(R.string.day_first, 21),
                context.getString(R.string.day_second, 22),
                context.getString(R.string.day_third, 23),
                context.getString(R.string.day_regular, 24),
                context.getString(R.string.day_regular, 25),
                context.getString(R.string.day_regular, 26),
                context.getString(R.string.day_regular, 27),
                context.getString(R.string.day_regular, 28)
            )
        }

        /**
         * Full day names in the same Sunday-first order as getWeekdaysList, so one position means
         * the same day in both lists. Each position again matches WeekDay value position + 1; for
         * example, position 6 is saturday and WeekDay.SATURDAY is 7.
         */
        fun getDayOfWeekList(context: Context): List<String> {
            return arrayListOf(
                context.getString(R.string.sunday),
                context.getString(R.string.monday),
                context.getString(R.string.tuesday),
                context.getString(R.string.wednesday),
                context.getString(R.string.thursday),
                context.getString(R.string.friday),
                context.getString(R.string.saturday)
            )
        }

        /**
         * Four labels whose positions equal HomeScreen values: 0 transaction, 1 statistic, 2
         * calendar, 3 profile. A chosen position can go straight to HomeScreen.getByValue, and
         * reordering either the list or the enum breaks that match.
         */
        fun getHomeScreenList(context: Context): List<String> {
            return arrayListOf(
                context.getString(R.string.transaction),
                context.getString(R.string.statistic),
                context.getString(R.string.calendar),
                context.getString(R.string.profile)
            )
        }

        /**
         * Two labels whose positions equal AmountStyle values: income_and_expense at 0 for SUMMARY
         * and balance at 1 for BALANCE. A chosen position can go straight to
         * AmountStyle.getByValue, which turns anything else into SUMMARY.
         */
        fun getAmountStyleList(context: Context): List<String> {
            return arrayListOf(
                context.getString(R.string.income_and_expense),
                context.getString(R.string.balance)
            )
        }

        /**
         * Eight choices: seven fixed times on the hour from 17:00 to 23:00 at positions 0 to 6,
         * then the localised no_reminder label at position 7. Only that last entry depends on the
         * context. The times are literal 24-hour strings and are not formatted for the locale, so
         * they parse as HH:mm, but position 7 is not a time and must be handled apart.
         */
        fun getReminderList(context: Context): List<String> {
            return arrayListOf("17:00","18:00","19:00","20:00","21:00","22:00","23:00",
                context.resources.getString(R.string.no_reminder)
            )
        }

        /**
         * Three labels: system_default at 0, light at 1, dark at 2. The system_default entry uses
         * the same string resource that getLanguageList uses for the empty language code.
         */
        fun getDarkModeList(context: Context): List<String> {
            return arrayListOf(
                context.getString(R.string.system_default),
                context.getString(R.string.light),
                context.getString(R.string.dark)
            )
        }

        /**
         * Returns 27 localised names whose positions, shown in the trailing comments, must stay in
         * step with the last argument of each CategoryEntity in categoriesList. Positions 0 to 19
         * are the expense names and 20 to 26 the income names. For example, the c001 row carries
         * 0, which is category_food here, and the c027 row carries 26, category_others. Inserting
         * a name anywhere but the end shifts every later pairing.
         */
        fun getDefaultCategoryName(context: Context): List<String> {
            return arrayListOf(
                // expense category name
                context.getString(R.string.category_food),          // 0
                context.getString(R.string.category_shopping),      // 1
                context.getString(R.string.category_medical),       // 2
                context.getString(R.string.category_clothing),      // 3
                context.getString(R.string.category_social),        // 4
                context.getString(R.string.category_rental),        // 5
                context.getString(R.string.category_education),     // 6
                context.getString(R.string.category_transport),     // 7
                context.getString(R.string.category_utilities),     // 8
                context.getString(R.string.category_pet),           // 9
                context.getString(R.string.category_grocery),       // 10
                context.getString(R.string.category_home),          // 11
                context.getString(R.string.category_fitness),       // 12
                context.getString(R.string.category_travel),        // 13
                context.getString(R.string.category_beauty),        // 14
                context.getString(R.string.category_gift),          // 15
                context.getString(R.string.category_work),          // 16
                context.getString(R.string.category_repair),        // 17
                context.getString(R.string.category_entertainment), // 18
                context.getString(R.string.category_donation),      // 19
                // income category name
                context.getString(R.string.category_salary),        // 20
                context.getString(R.string.category_award),         // 21
                context.getString(R.string.category_commission),    // 22
                context.getString(R.string.category_investment),    // 23
                context.getString(R.string.category_lottery),       // 24
                context.getString(R.string.category_tips),          // 25
                context.getString(R.string.category_others)         // 26
            )
        }

        /**
         * A getter, so every read builds three fresh entities and callers never share them. All
         * three rows take the parent id DEFAULT_UUID + c001, which is the fifth argument of the
         * first row of categoriesList. They differ in their third argument, counting down 3, 2, 1,
         * and in their own ids, sc01 to sc03.
         */
        val subcategoriesList: List<SubcategoryEntity>
            get() = arrayListOf(
            // expenses subcategory
            SubcategoryEntity(
                "",
                "${DEFAULT_UUID}c001",
                3,
                "${DEFAULT_UUID}sc01"
            ),
            SubcategoryEntity(
                "",
                "${DEFAULT_UUID}c001",
                2,
                "${DEFAULT_UUID}sc02"
            ),
            SubcategoryEntity(
                "",
                "${DEFAULT_UUID}c001",
                1,
                "${DEFAULT_UUID}sc03"
            )
        )

        /**
         * A getter, so every read builds 27 fresh rows: 20 with RECORD_EXPENSE and 7 with
         * RECORD_INCOME. The second argument is a number from the icon range 1 to 200. The third
         * counts down within its record type (20 to 1 for expense, 7 to 1 for income), so the
         * first row of a type carries that type's count. The fifth is DEFAULT_UUID + c001 to c027,
         * and the last runs 0 to 26, matching positions in getDefaultCategoryName.
         */
        val categoriesList: List<CategoryEntity>
            get() = arrayListOf(
            // expense category
            CategoryEntity(
                "",
                1,
                20,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c001",
                0
            ),
            CategoryEntity(
                "",
                66,
                19,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c002",
                1
            ),
            CategoryEntity(
                "",
                22,
                18,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c003",
                2
            ),
            CategoryEntity(
                "",
                61,
                17,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c004",
                3
            ),
            CategoryEntity(
                "",
                79,
                16,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c005",
                4
            ),
            CategoryEntity(
                "",
                69,
                15,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c006",
                5
            ),
            CategoryEntity(
                "",
                99,
                14,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c007",
                6
            ),
            CategoryEntity(
                "",
                44,
                13,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c008",
                7
            ),
            CategoryEntity(
                "",
                154,
                12,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c009",
                8
            ),
            CategoryEntity(
                "",
                132,
                11,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c010",
                9
            ),
            CategoryEntity(
                "",
                178,
                10,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c011",
                10
            ),
            CategoryEntity(
                "",
                164,
                9,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c012",
                11
            ),
            CategoryEntity(
                "",
                35,
                8,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c013",
                12
            ),
            CategoryEntity(
                "",
                80,
                7,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c014",
                13
            ),
            CategoryEntity(
                "",
                107,
                6,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c015",
                14
            ),
            CategoryEntity(
                "",
                74,
                5,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c016",
                15
            ),
            CategoryEntity(
                "",
                176,
                4,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c017",
                16
            ),
            CategoryEntity(
                "",
                163,
                3,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c018",
                17
            ),
            CategoryEntity(
                "",
                102,
                2,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c019",
                18
            ),
            CategoryEntity(
                "",
                83,
                1,
                RECORD_EXPENSE,
                "${DEFAULT_UUID}c020",
                19
            ),
            // income category
            CategoryEntity(
                "",
                195,
                7,
                RECORD_INCOME,
                "${DEFAULT_UUID}c021",
                20
            ),
            CategoryEntity(
                "",
                197,
                6,
                RECORD_INCOME,
                "${DEFAULT_UUID}c022",
                21
            ),
            CategoryEntity(
                "",
                193,
                5,
                RECORD_INCOME,
                "${DEFAULT_UUID}c023",
                22
            ),
            CategoryEntity(
                "",
                192,
                4,
                RECORD_INCOME,
                "${DEFAULT_UUID}c024",
                23
            ),
            CategoryEntity(
                "",
                189,
                3,
                RECORD_INCOME,
                "${DEFAULT_UUID}c025",
                24
            ),
            CategoryEntity(
                "",
                187,
                2,
                RECORD_INCOME,
                "${DEFAULT_UUID}c026",
                25
            ),
            CategoryEntity(
                "",
                190,
                1,
                RECORD_INCOME,
                "${DEFAULT_UUID}c027",
                26
            )
        )

        /**
         * Returns one flat, mixed list for a grouped icon picker. Each String is a localised group
         * heading, and every Int after it, up to the next String, belongs to that group. An
         * element's type is the only marker, hence List<Any>. There are 14 headings and 200
         * numbers, 214 entries in all, and each number from 1 to 200 appears exactly once, so
         * every CATEGORY_ICON pair belongs to exactly one group.
         */
        fun getCategoriesPickerList(context: Context): List<Any> {
            // Groups are not contiguous ranges: 26 to 30 sit under food after 1 to 15, and 70 sits
            // under lifestyle while its neighbours are under shopping. Some headings reuse
            // resources that also name default categories, such as category_medical and
            // category_transport. A new number must go under exactly one heading, or it would show
            // twice. All seven seeded income icons, from 187 to 197, fall inside the income group
            // that starts at 182.
            return arrayListOf(
                context.getString(R.string.category_food_n_beverage),
                1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 26, 27, 28, 29, 30,
                context.getString(R.string.category_medical),
                16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 31, 32,
                context.getString(R.string.category_fitness),
                33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44,
                context.getString(R.string.category_transport),
                45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60,
                context.getString(R.string.category_shopping),
                61, 62, 63, 64, 65, 66, 67, 68, 69, 71, 72, 73, 74,
                context.getString(R.string.category_lifestyle),
                70, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90,
                context.getString(R.string.category_education),
                91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102,
                context.getString(R.string.category_entertainment),
                103, 104, 105, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120,
                context.getString(R.string.category_beauty),
                106, 107, 108, 109, 121, 122, 123, 124, 125, 126, 127, 128,
                context.getString(R.string.category_home),
                129, 130, 131, 132, 133, 134, 135, 146, 147, 148, 149, 150,
                context.getString(R.string.category_hobby),
                136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 151, 152, 153, 154,
                context.getString(R.string.category_house),
                155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165, 179, 180,
                context.getString(R.string.category_work),
                166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 181,
                context.getString(R.string.category_income),
                182, 183, 184, 185, 186, 187, 188, 189, 190, 191, 192, 193, 194, 195, 196, 197, 198, 199, 200
            )
        }

        /**
         * Returns 159 fresh CurrencyEntity rows on every call. In each row the first and fifth
         * arguments both equal the row's position, 0 to 158, and the last argument is 1.0F for
         * every row. The second argument is the display name, the third a symbol and the fourth a
         * three-letter code such as "USD". Symbols are not unique; the plain dollar sign appears
         * for several currencies.
         */
        fun getCurrenciesList(): List<CurrencyEntity> {
            // In Kotlin, ${'$'} puts a literal dollar sign inside a string template, so
            // "Bds${'$'}" is the text Bds followed by a dollar sign. Positions must stay in step
            // with CURRENCIES_ICON. Appending a new currency at the end, with 159 in both the
            // first and fifth arguments, keeps every existing pairing intact.
            return arrayListOf(
                CurrencyEntity(0, "United Arab Emirati Dirham", "DH", "AED", 0, 1.0F),
                CurrencyEntity(1, "Afghan Afghani", "AFN", "AFN", 1, 1.0F),
                CurrencyEntity(2, "Albanian Lek", "Lek", "ALL", 2, 1.0F),
                CurrencyEntity(3, "Armenian Dram", "AMD", "AMD", 3, 1.0F),
                CurrencyEntity(
                    4,
                    "Netherlands Antillean Guilder",
                    "NA\u0192",
                    "ANG",
                    4,
                    1.0F
                ),
                CurrencyEntity(5, "Angolan Kwanza", "Kz", "AOA", 5, 1.0F),
                CurrencyEntity(6, "Argentina Peso", "${'$'}", "ARS", 6, 1.0F),
                CurrencyEntity(7, "Australian Dollar", "${'$'}", "AUD", 7, 1.0F),
                CurrencyEntity(8, "Aruban Florin", "\u0192", "AWG", 8, 1.0F),
                CurrencyEntity(9, "Azerbaijan New Manats", "\u20bc", "AZN", 9, 1.0F),
                CurrencyEntity(
                    10,
                    "Bosnia and Herzegovina Convertible Mark",
                    "KM",
                    "BAM",
                    10,
                    1.0F
                ),
                CurrencyEntity(11, "Barbadian Dollar", "Bds${'$'}", "BBD", 11, 1.0F),
                CurrencyEntity(12, "Bangladeshi Taka", "\u09f3", "BDT", 12, 1.0F),
                CurrencyEntity(13, "Bulgarian Lev", "\u043b\u0432", "BGN", 13, 1.0F),
                CurrencyEntity(14, "Bahraini Dinar", "BD", "BHD", 14, 1.0F),
                CurrencyEntity(15, "Burundian Franc", "FBu", "BIF", 15, 1.0F),
                CurrencyEntity(16, "Bermudian Dollar", "BD${'$'}", "BMD", 16, 1.0F),
                CurrencyEntity(17, "Brunei Dollar", "B${'$'}", "BND", 17, 1.0F),
                CurrencyEntity(18, "Bolivian Boliviano", "Bs", "BOB", 18, 1.0F),
                CurrencyEntity(19, "Brazilian Real", "R${'$'}", "BRL", 19, 1.0F),
                CurrencyEntity(20, "Bahamian Dollar", "B${'$'}", "BSD", 20, 1.0F),
                CurrencyEntity(21, "Bitcoin", "BTC", "BTC", 21, 1.0F),
                CurrencyEntity(22, "Bhutanese Ngultrum", "Nu.", "BTN", 22, 1.0F),
                CurrencyEntity(23, "Botswana Pula", "P", "BWP", 23, 1.0F),
                CurrencyEntity(24, "New Belarusian Ruble", "Br", "BYN", 24, 1.0F),
                CurrencyEntity(25, "Belize Dollar", "BZ${'$'}", "BZD", 25, 1.0F),
                CurrencyEntity(26, "Canadian Dollar", "${'$'}", "CAD", 26, 1.0F),
                CurrencyEntity(27, "Congolese Franc", "FC", "CDF", 27, 1.0F),
                CurrencyEntity(28, "Swiss Franc", "Fr.", "CHF", 28, 1.0F),
                CurrencyEntity(29, "Chilean Peso", "${'$'}", "CLP", 29, 1.0F),
                CurrencyEntity(30, "Chinese Yuan", "\u00a5", "CNY", 30, 1.0F),
                CurrencyEntity(31, "Colombian Peso", "${'$'}", "COP", 31, 1.0F),
                CurrencyEntity(32, "Costa Rican Colon", "\u20a1", "CRC", 32, 1.0F),
                CurrencyEntity(33, "Cuban Peso", "\u20b1", "CUP", 33, 1.0F),
                CurrencyEntity(34, "Cape Verdean Escudo", "Esc", "CVE", 34, 1.0F),
                CurrencyEntity(35, "Czech Koruna", "K\u010d", "CZK", 35, 1.0F),
                CurrencyEntity(36, "Djiboutian Franc", "Fdj", "DJF", 36, 1.0F),
                CurrencyEntity(37, "Danish Krone", "Kr.", "DKK", 37, 1.0F),
                CurrencyEntity(38, "Dominican Peso", "RD${'$'}", "DOP", 38, 1.0F),
                CurrencyEntity(39, "Algerian Dinar", "DZD", "DZD", 39, 1.0F),
                CurrencyEntity(40, "Estonian Kroon", "KR", "EEK", 40, 1.0F),
                CurrencyEntity(41, "Egyptian Pound", "E\u00a3", "EGP", 41, 1.0F),
                CurrencyEntity(42, "Eritrean Nakfa", "Nfk", "ERN", 42, 1.0F),
                CurrencyEntity(43, "Ethiopian Birr", "Br", "ETB", 43, 1.0F),
                CurrencyEntity(44, "Ethereum", "ETH", "ETH", 44, 1.0F),
                CurrencyEntity(45, "Euro", "\u20ac", "EUR", 45, 1.0F),
                CurrencyEntity(46, "Fijian Dollar", "FJ${'$'}", "FJD", 46, 1.0F),
                CurrencyEntity(47, "Falkland Islands Pound", "\u00a3", "FKP", 47, 1.0F),
                CurrencyEntity(48, "Pound Sterling", "\u00a3", "GBP", 48, 1.0F),
                CurrencyEntity(49, "Georgian Lari", "GEL", "GEL", 49, 1.0F),
                CurrencyEntity(50, "Ghanaian Cedi", "GH\u20b5", "GHS", 50, 1.0F),
                CurrencyEntity(51, "Gibraltar Pound", "\u00a3", "GIP", 51, 1.0F),
                CurrencyEntity(52, "Gambian Dalasi", "D", "GMD", 52, 1.0F),
                CurrencyEntity(53, "Guinean franc", "FG", "GNF", 53, 1.0F),
                CurrencyEntity(54, "Guatemalan quetzal", "Q", "GTQ", 54, 1.0F),
                CurrencyEntity(55, "Guyanese Dollar", "GY${'$'}", "GYD", 55, 1.0F),
                CurrencyEntity(56, "Hong Kong Dollar", "HK${'$'}", "HKD", 56, 1.0F),
                CurrencyEntity(57, "Honduran Lempira", "L", "HNL", 57, 1.0F),
                CurrencyEntity(58, "Crotian Kuna", "kn", "HRK", 58, 1.0F),
                CurrencyEntity(59, "Haitian Gourde", "G", "HTG", 59, 1.0F),
                CurrencyEntity(60, "Hungarian Forint", "Ft", "HUF", 60, 1.0F),
                CurrencyEntity(61, "Indonesian Rupiah", "Rp", "IDR", 61, 1.0F),
                CurrencyEntity(62, "Israeli New Shekel", "\u20aa", "ILS", 62, 1.0F),
                CurrencyEntity(63, "Indian Rupee", "\u20b9", "INR", 63, 1.0F),
                CurrencyEntity(64, "Iraqi Dinar", "IQD", "IQD", 64, 1.0F),
                CurrencyEntity(65, "Iranian Rial", "IRR", "IRR", 65, 1.0F),
                CurrencyEntity(66, "Icelandic Kr\u00f3na", "kr", "ISK", 66, 1.0F),
                CurrencyEntity(67, "Jamaican Dollar", "J${'$'}", "JMD", 67, 1.0F),
                CurrencyEntity(68, "Japanese Yen", "\u00a5", "JPY", 68, 1.0F),
                CurrencyEntity(69, "Jordanian Dinar", "JD", "JOD", 69, 1.0F),
                CurrencyEntity(70, "Kenyan shilling", "Ksh", "KES", 70, 1.0F),
                CurrencyEntity(71, "Kyrgyzstani Som", "som", "KGS", 71, 1.0F),
                CurrencyEntity(72, "Cambodian Riel", "\u17db", "KHR", 72, 1.0F),
                CurrencyEntity(73, "Comorian Franc", "KMF", "KMF", 73, 1.0F),
                CurrencyEntity(74, "South Korean Won", "\u20a9", "KRW", 74, 1.0F),
                CurrencyEntity(75, "Kuwaiti Dinar", "K.D", "KWD", 75, 1.0F),
                CurrencyEntity(76, "Cayman Islands Dollar", "KY${'$'}", "KYD", 76, 1.0F),
                CurrencyEntity(77, "Kazakhstani Tenge", "\u20b8", "KZT", 77, 1.0F),
                CurrencyEntity(78, "Lao Kip", "\u20ad", "LAK", 78, 1.0F),
                CurrencyEntity(79, "Lebanese Pound", "LBP", "LBP", 79, 1.0F),
                CurrencyEntity(80, "Sri Lankan Rupee", "Rs", "LKR", 80, 1.0F),
                CurrencyEntity(81, "Liberian Dollar", "L${'$'}", "LRD", 81, 1.0F),
                CurrencyEntity(82, "Lesotho Loti", "M", "LSL", 82, 1.0F),
                CurrencyEntity(83, "Lite Coin", "\u0141", "LTC", 83, 1.0F),
                CurrencyEntity(84, "Lithuanian Litas", "Lt", "LTL", 84, 1.0F),
                CurrencyEntity(85, "Latvian Lats", "Ls", "LVL", 85, 1.0F),
                CurrencyEntity(86, "Libyan Dinar", "LD", "LYD", 86, 1.0F),
                CurrencyEntity(87, "Moroccan Dirham", "MAD", "MAD", 87, 1.0F),
                CurrencyEntity(88, "Moldovan Leu", "L", "MDL", 88, 1.0F),
                CurrencyEntity(89, "Malagasy Ariary", "Ar", "MGA", 89, 1.0F),
                CurrencyEntity(90, "Macedonian Denar", "\u0414\u0435\u043d", "MKD", 90, 1.0F),
                CurrencyEntity(91, "Myanmar Kyat", "K", "MMK", 91, 1.0F),
                CurrencyEntity(92, "Mongolian T\u00f6gr\u00f6g", "\u20ae", "MNT", 92, 1.0F),
                CurrencyEntity(93, "Macanese Pataca", "MOP${'$'}", "MOP", 93, 1.0F),
                CurrencyEntity(94, "Mauritanian Ouguiya", "UM", "MRO", 94, 1.0F),
                CurrencyEntity(95, "Mauritian Rupee", "\u20a8", "MUR", 95, 1.0F),
                CurrencyEntity(96, "Maldivian Rufiyaa", "Rf", "MVR", 96, 1.0F),
                CurrencyEntity(97, "Malawian Kwacha", "MK", "MWK", 97, 1.0F),
                CurrencyEntity(98, "Mexican Peso", "Mex${'$'}", "MXN", 98, 1.0F),
                CurrencyEntity(99, "Malaysian Ringgit", "RM", "MYR", 99, 1.0F),
                CurrencyEntity(100, "Mozambican Metical", "MTn", "MZN", 100, 1.0F),
                CurrencyEntity(101, "Namibian Dollar", "N${'$'}", "NAD", 101, 1.0F),
                CurrencyEntity(102, "Nigerian Naira", "\u20a6", "NGN", 102, 1.0F),
                CurrencyEntity(103, "Nicaraguan C\u00f3rdoba", "C${'$'}", "NIO", 103, 1.0F),
                CurrencyEntity(104, "Norwegian Krone", "kr", "NOK", 104, 1.0F),
                CurrencyEntity(105, "Nepalese Rupee", "Rs.", "NPR", 105, 1.0F),
                CurrencyEntity(106, "New Zealand Dollar", "NZ${'$'}", "NZD", 106, 1.0F),
                CurrencyEntity(107, "Panamanian Balboa", "B/.", "PAB", 107, 1.0F),
                CurrencyEntity(108, "Peruvian Sol", "S/.", "PEN", 108, 1.0F),
                CurrencyEntity(
                    109,
                    "Papua New Guinean Kina",
                    "K",
                    "PGK",
                    109,
                    1.0F
                ),
                CurrencyEntity(110, "Philippine Peso", "\u20b1", "PHP", 110, 1.0F),
                CurrencyEntity(111, "Pakistani Rupee", "\u20a8.", "PKR", 111, 1.0F),
                CurrencyEntity(112, "Polish Z\u0142oty", "z\u0142", "PLN", 112, 1.0F),
                CurrencyEntity(113, "Paraguayan Guaran\u00ed", "Gs", "PYG", 113, 1.0F),
                CurrencyEntity(114, "Qatari Riyal", "QR", "QAR", 114, 1.0F),
                CurrencyEntity(115, "Romanian Leu", "lei", "RON", 115, 1.0F),
                CurrencyEntity(116, "Serbian Dinar", "din.", "RSD", 116, 1.0F),
                CurrencyEntity(117, "Russian Ruble", "\u20bd", "RUB", 117, 1.0F),
                CurrencyEntity(118, "Rwandan Franc", "RF", "RWF", 118, 1.0F),
                CurrencyEntity(119, "Saudi Riyal", "SR", "SAR", 119, 1.0F),
                CurrencyEntity(120, "Solomon Islands Dollar", "Si${'$'}", "SBD", 120, 1.0F),
                CurrencyEntity(121, "Seychellois Rupee", "SR", "SCR", 121, 1.0F),
                CurrencyEntity(122, "Sudanese Pound", "SD", "SDG", 122, 1.0F),
                CurrencyEntity(123, "Swedish Krona", "kr", "SEK", 123, 1.0F),
                CurrencyEntity(124, "Singapore Dollar", "S${'$'}", "SGD", 124, 1.0F),
                CurrencyEntity(125, "Slovak Koruna", "SKK", "SKK", 125, 1.0F),
                CurrencyEntity(126, "Sierra Leonean Leone", "Le", "SLL", 126, 1.0F),
                CurrencyEntity(127, "Somali Shilling", "Sh.", "SOS", 127, 1.0F),
                CurrencyEntity(128, "Surinamese Dollar", "${'$'}", "SRD", 128, 1.0F),
                CurrencyEntity(129, "S\u00e3o Tom\u00e9 and Pr\u00edncipe Dobra", "Db", "STD", 129, 1.0F),
                CurrencyEntity(130, "Salvadoran Col\u00f3n", "\u20a1", "SVC", 130, 1.0F),
                CurrencyEntity(131, "Syrian Pound", "\u00a3S", "SYP", 131, 1.0F),
                CurrencyEntity(132, "Swazi Lilangeni", "E", "SZL", 132, 1.0F),
                CurrencyEntity(133, "Thai Baht", "\u0e3f", "THB", 133, 1.0F),
                CurrencyEntity(134, "Tajikistani Somoni", "TJS", "TJS", 134, 1.0F),
                CurrencyEntity(135, "Turkmenistan Manat", "m", "TMT", 135, 1.0F),
                CurrencyEntity(136, "Tunisian Dinar", "DT", "TND", 136, 1.0F),
                CurrencyEntity(137, "Turkish Lira", "\u20ba", "TRY", 137, 1.0F),
                CurrencyEntity(
                    138,
                    "Trinidad and Tobago dollar",
                    "TT${'$'}",
                    "TTD",
                    138,
                    1.0F
                ),
                CurrencyEntity(139, "New Taiwan Dollar", "NT${'$'}", "TWD", 139, 1.0F),
                CurrencyEntity(140, "Tanzanian Shilling", "TZS", "TZS", 140, 1.0F),
                CurrencyEntity(141, "Ukrainian Hryvnia", "\u20b4", "UAH", 141, 1.0F),
                CurrencyEntity(142, "Ugandan Shilling", "Ush", "UGX", 142, 1.0F),
                CurrencyEntity(143, "United States Dollar", "${'$'}", "USD", 143, 1.0F),
                CurrencyEntity(144, "Uruguayan Peso", "${'$'}U", "UYU", 144, 1.0F),
                CurrencyEntity(145, "Uzbekistani som", "UZ${'$'}", "UZS", 145, 1.0F),
                CurrencyEntity(146, "Venezuelan Bol\u00edvar", "Bs.S", "VEF", 146, 1.0F),
                CurrencyEntity(147, "Vietnamese Dong", "\u20ab", "VND", 147, 1.0F),
                CurrencyEntity(148, "Vanuatu Vatu", "VT", "VUV", 148, 1.0F),
                CurrencyEntity(149, "Samoan T\u0101l\u0101", "WS${'$'}", "WST", 149, 1.0F),
                CurrencyEntity(150, "Central African CFA franc", "FCFA", "XAF", 150, 1.0F),
                CurrencyEntity(151, "Eastern Caribbean Dollar", "EC${'$'}", "XCD", 151, 1.0F),
                CurrencyEntity(152, "West African CFA franc", "CFA", "XOF", 152, 1.0F),
                CurrencyEntity(153, "CFP franc", "F", "XPF", 153, 1.0F),
                CurrencyEntity(154, "Ripple", "XRP", "XRP", 154, 1.0F),
                CurrencyEntity(155, "Yemeni Rial", "YER", "YER", 155, 1.0F),
                CurrencyEntity(156, "South African Rand", "R", "ZAR", 156, 1.0F),
                CurrencyEntity(157, "Zambian Kwacha", "K", "ZMW", 157, 1.0F),
                CurrencyEntity(158, "Zimbabwean Dollar", "${'$'}", "ZWL", 158, 1.0F)
            )
        }

        /**
         * The getter is renamed for the JVM because its default name, getCurrenciesList, would
         * have the same signature as the function above, and the two declarations would clash.
         * Each read calls that function, so it builds all 159 entities again rather than caching
         * them.
         */
        @get:JvmName("currenciesListOf") val currenciesList: List<CurrencyEntity> get() = getCurrenciesList()

        /**
         * Returns 12 codes whose order sets the order of getLanguageList. The first entry is the
         * one getLanguageList labels system_default. The last, "zh-TW", is the only code with a
         * hyphen and so the only one given the fixed literal label there.
         */
        fun getLanguageCodeList(): List<String> {
            // Both the empty code and "en" are listed, so following the system language and
            // choosing English are separate picker positions, 0 and 1.
            return arrayListOf(
                "","en", // English
                "de", // Deutsch
                "es", // Español
                "fr", // Français
                "in", // Indonesia
                "it", // Italiano
                "ja", // 日本語
                "pt", // Português
                "ru", // русский язык
                "zh", // 简体中文
                "zh-TW" // 繁體中文
            )
        }

        /**
         * These are six chart colours, each taken from a theme attribute together with the
         * context. budgetColors instead uses fixed hex strings and needs no context.
         */
        fun getPieStatsColor(c: Context): List<Int> {
            // Builds a fresh list on each call from the context passed in, so nothing is cached
            // between contexts or themes. The comma after the sixth entry is a trailing comma,
            // which Kotlin allows, and it adds no element.
            return arrayListOf(
                ConvertUtil.toColor(R.attr.colorStat1, c),
                ConvertUtil.toColor(R.attr.colorStat2, c),
                ConvertUtil.toColor(R.attr.colorStat3, c),
                ConvertUtil.toColor(R.attr.colorStat4, c),
                ConvertUtil.toColor(R.attr.colorStat5, c),
                ConvertUtil.toColor(R.attr.colorStat6, c),
            )
        }

        // Budget Colors
        val budgetColors: List<Int> get() = listOf(
            ConvertUtil.toColor("#F3B751"), ConvertUtil.toColor("#FA9413"), ConvertUtil.toColor("#EF7613"),
            ConvertUtil.toColor("#E85456"), ConvertUtil.toColor("#FE4E89"), ConvertUtil.toColor("#E14EFA"),
            ConvertUtil.toColor("#8960FB"), ConvertUtil.toColor("#5F77FD"), ConvertUtil.toColor("#1398EA"),
            ConvertUtil.toColor("#4EC7FE"), ConvertUtil.toColor("#13B1C4"), ConvertUtil.toColor("#139D90"),
            ConvertUtil.toColor("#74C247"), ConvertUtil.toColor("#13C3AB"), ConvertUtil.toColor("#A79088"),
            ConvertUtil.toColor("#A4A4A4"), ConvertUtil.toColor("#5E747F")
        )
    }

    /**
     * Five constants with no stored value, so only their names and ordinals tell them apart: 0 for
     * RECURRING up to 4 for SETTING. Moving a constant changes its ordinal and anything that
     * compares ordinals.
     */
    enum class ProfileManage {
        RECURRING, CATEGORY, SEARCH, BOOKMARK, SETTING
    }

    // Record Type
    enum class RecordType(val value: Int) {
        /**
         * Values 0 and 1 match RECORD_EXPENSE and RECORD_INCOME. There is no getByValue here and
         * no constant for RECORD_TRANSFER (2), so turning an int back into this enum needs a
         * search over values() that allows for no match.
         */
        EXPENSE(0), INCOME(1);
    }

    // Home Screen
    enum class HomeScreen(val value: Int) {
        /**
         * Values 0 to 3 follow the order of getHomeScreenList, so a picker position and an enum
         * value are interchangeable.
         */
        TRANSACTION(0), STATISTIC(1), CALENDAR(2), PROFILE(3);
        companion object {
            /**
             * Scans values() for the first constant whose value equals valueP and falls back to
             * TRANSACTION when none does. Out-of-range input such as 4 or -1 therefore opens the
             * transaction screen instead of throwing. values() returns a new array on each call, a
             * small cost with four constants.
             */
            fun getByValue(valueP: Int) =
                values().firstOrNull { it.value == valueP } ?: TRANSACTION
        }
    }

    // Amount Style
    enum class AmountStyle(val value: Int) {
        /**
         * SUMMARY at 0 and BALANCE at 1 follow the order of getAmountStyleList, so a picker
         * position and an enum value are interchangeable.
         */
        SUMMARY(0), BALANCE(1);
        companion object {
            /**
             * Uses the same linear search as HomeScreen.getByValue. Any value other than 0 or 1,
             * for example 2, gives SUMMARY.
             */
            fun getByValue(valueP: Int) =
                values().firstOrNull { it.value == valueP } ?: SUMMARY
        }
    }

    // Status
    enum class Status(val value: Int) {
        /**
         * Values match STATUS_ACTIVE and STATUS_INACTIVE. Unlike the enums with a getByValue, this
         * one has no lookup from an int.
         */
        ACTIVE(0), INACTIVE(1)
    }

    // Recurring Type
    enum class RecurringType(val value: Int) {
        /**
         * NONE takes 0, and the periods run from DAILY at 1 to YEARLY at 4 in increasing length.
         */
        NONE(0), DAILY(1), WEEKLY(2), MONTHLY(3), YEARLY(4);
        companion object {
            /**
             * Unknown values fall back to NONE; for example, 5 gives NONE. A bad value therefore
             * means no recurrence rather than an exception.
             */
            fun getByValue(value: Int) = values().firstOrNull { it.value == value } ?: NONE
        }
    }

    // Week Day
    enum class WeekDay(val value: Int) {
        /**
         * Values run from 1 for SUNDAY to 7 for SATURDAY, the same numbering as
         * java.util.Calendar's day-of-week constants, where Calendar.SUNDAY is 1. A Calendar day
         * value can therefore be passed to getByValue directly. Each value is one higher than the
         * matching position in getWeekdaysList and getDayOfWeekList.
         */
        SUNDAY(1), MONDAY(2), TUESDAY(3), WEDNESDAY(4), THURSDAY(5), FRIDAY(6), SATURDAY(7);

        companion object {
            /**
             * Anything outside 1 to 7, including 0, falls back to SUNDAY. Passing an unshifted
             * list position is easy to miss: position 0 gives SUNDAY only through the fallback,
             * and position 6, which is Saturday in the lists, gives FRIDAY. Positions must be
             * increased by one first.
             */
            fun getByValue(value: Int) = values().firstOrNull { it.value == value } ?: SUNDAY
        }
    }

    // Date Mode
    enum class DateMode(val value: Int) {
        /**
         * Seven modes, DAY at 0 through CUSTOM at 6. The numbers differ from BudgetDateMode: here
         * MONTH is 2 and YEAR is 4.
         */
        DAY(0), WEEK(1), MONTH(2), QUARTER(3), YEAR(4), ALL(5), CUSTOM(6);
        companion object {
            /**
             * Unlike the other lookups, the fallback is not the first constant. An unknown value
             * such as 7 or -1 gives MONTH, not DAY.
             */
            fun getByValue(value: Int) = values().firstOrNull { it.value == value } ?: MONTH
        }
    }

    // Budget Date Mode
    enum class BudgetDateMode(val value: Int) {
        /**
         * Numbered from 0 with WEEK first, so the same ints mean different periods than in
         * DateMode; for example, 1 is MONTH here but WEEK there. Convert through getDateMode
         * rather than reusing the raw number.
         */
        WEEK(0), MONTH(1), YEAR(2), ALL(3);
        companion object {
            /**
             * Unknown values fall back to WEEK; for example, 4 gives WEEK.
             */
            fun getByValue(value: Int) = values().firstOrNull { it.value == value } ?: WEEK
            /**
             * Converts a budget period to a DateMode by constant rather than by number. YEAR and
             * ALL both reach the else branch and give DateMode.YEAR. Any constant added to this
             * enum later would land there too, because the else means the compiler will not flag
             * it.
             */
            fun getDateMode(value: BudgetDateMode) = when (value) {
                WEEK -> DateMode.WEEK
                MONTH -> DateMode.MONTH
                else -> DateMode.YEAR
            }
        }
    }

    // Graph Type
    enum class Graph {
        /**
         * Two constants with no stored value, told apart by name or by ordinal: PIE is 0 and LINE
         * is 1.
         */
        PIE, LINE
    }

    // Authentication State
    enum class FingerprintState {
        /**
         * Three states with no stored value, IDLE, FAIL and SUCCESS, with ordinals 0 to 2. A when
         * expression that lists all three needs no else branch.
         */
        IDLE, FAIL, SUCCESS
    }

    /**
     * Five states with no stored value. A when expression that lists every constant needs no else
     * branch. Adding a state makes each such exhaustive when without an else fail to compile,
     * which points to every place that has to handle it.
     */
    enum class PasswordState {
        CONFIRM, CHOOSE, ENTER, ERROR, CONFIRM_ERROR
    }
}
