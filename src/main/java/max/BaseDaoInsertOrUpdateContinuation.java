/*
 * Holds the suspended state of BaseDao.insertOrUpdate$suspendImpl. When resumed, invokeSuspend
 * stores the incoming result and re-enters that function with this object, which continues from
 * the point recorded in label using the saved L$0 and L$1.
 */
package max;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.dao.BaseDao", f = "BaseDao.kt", l = {46, 56}, m = "insertOrUpdate$suspendImpl")
public final class BaseDaoInsertOrUpdateContinuation<T> extends ContinuationImpl {
    public Object L$0;
    public List L$1;
    public int label;
    public Object result;
    public final BaseDao<T> this$0;

    public BaseDaoInsertOrUpdateContinuation(BaseDao baseDao, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = baseDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit so the re-entered function takes this continuation as its own and
        // resumes it, rather than wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        return BaseDao.insertOrUpdate$suspendImpl(this.this$0, null, this);
    }
}
