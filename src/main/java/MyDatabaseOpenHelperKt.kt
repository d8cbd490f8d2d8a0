import android.content.Context

/**
 * Every access goes through the synchronized singleton, so all callers share one helper.
 */
val Context.database: MyDatabaseOpenHelper
    get() = MyDatabaseOpenHelper.getInstance(applicationContext)
