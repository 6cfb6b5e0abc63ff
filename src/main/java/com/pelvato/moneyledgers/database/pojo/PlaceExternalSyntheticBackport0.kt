package com.pelvato.moneyledgers.database.pojo
