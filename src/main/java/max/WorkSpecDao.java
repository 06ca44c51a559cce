/*
 * Interface of 26 abstract methods named a to z, taking string ids, numbers, a Request, a
 * WorkInfoState or an androidx.work.a and returning lists, counts, a Request, a WorkInfoState, a
 * Flow2 or nothing. Lint's unknown-nullness warning is suppressed for the whole interface.
 */
package max;

import android.annotation.SuppressLint;

import java.util.ArrayList;

@SuppressLint({"UnknownNullness"})
public interface WorkSpecDao {
    void a(String str);

    void b(Request request);

    ArrayList c();

    void d(String str);

    int e(long j, String str);

    ArrayList f(String str);

    Flow2 g();

    ArrayList h(long j);

    ArrayList i(int i);

    void j(long j, String str);

    void k(int i, String str);

    ArrayList l();

    void m(String str, androidx.work.a aVar);

    ArrayList n();

    void o(int i, String str);

    ArrayList p(String str);

    ArrayList q();

    WorkInfoState r(String str);

    Request s(String str);

    int t(String str);

    int u(String str);

    int v(WorkInfoState workInfoState, String str);

    ArrayList w(String str);

    int x(String str);

    int y();

    int z();
}
