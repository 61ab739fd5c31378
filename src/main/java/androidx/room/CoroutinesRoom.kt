package androidx.room

import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

public class CoroutinesRoom {
  public companion object {
    @JvmStatic
    public suspend fun <R> execute(
      db: l,
      inTransaction: Boolean,
      callable: Callable<R>,
    ): R {
      // When both checks pass, the callable runs directly in the caller's context without
      // switching.
      if (db.q() && db.m()) {
        return callable.call()
      }
      // An existing s.f context element wins; otherwise inTransaction chooses between b.b and b.a.
      val transactionContext =
        coroutineContext[s.f]?.b()
          ?: if (inTransaction) {
            b.b(db)
          } else {
            b.a(db)
          }
      return withContext(transactionContext) { callable.call() }
    }
  }
}
