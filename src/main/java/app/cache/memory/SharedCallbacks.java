/*
 * Stateless bundle of callbacks: it builds CacheEntryInfo records from requests, answers
 * type-system queries, maps a c1_2 kind to a priority, and serves small task, component and list
 * callbacks. It has no instance fields, so the four static instances share no state and any of
 * them gives the same results. Most interface methods pass this as the context to a static helper
 * on hs.c_2.a_2 and return its answer unchanged. refineType and isSimpleType combine those
 * forwarded calls instead of delegating once.
 */
package app.cache.memory;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.datatransport.TransportRegistrar;

import gs.b1_2;
import gs.c1_2;
import gs.g0_2;
import gs.p0_2;
import gs.s0_2;

import java.util.ArrayList;

import rq.r0_2;

public class SharedCallbacks implements CacheEntryFactory, Continuation, hs.c_2, rf.j_2, gf.a_2, xe.e_2 {
    public static SharedCallbacks current;
    public static final SharedCallbacks FIRST_INSTANCE = new SharedCallbacks();
    public static final SharedCallbacks SECOND_INSTANCE = new SharedCallbacks();
    public static final SharedCallbacks THIRD_INSTANCE = new SharedCallbacks();
    public static final SharedCallbacks FOURTH_INSTANCE = new SharedCallbacks();

    /**
     * Takes the processor from request.p: when present, its runtime class name and the result of
     * its c() go into the entry; when absent both are null, matching what createSimpleEntry
     * records.
     */
    public CacheEntryInfo createEntryWithInfo(i8.b_2 request, Object callerContext) {
        i8.d_2 processor;
        z5.c_2 processorKey = null;
        String name;
        if ((processor = request.p) != null) {
            name = processor.getClass().getName();
            processorKey = processor.c();
        } else {
            name = null;
        }
        // request.b is converted with toString(), so a null b throws NullPointerException before
        // any entry is built.
        return new CacheEntryInfo(request.b.toString(), request.h, request.i, request.g, processorKey, name, callerContext);
    }

    @Override
    public js.j_2 j(js.f_2 receiver) {
        return js.l_2.a_2.d(this, receiver);
    }

    @Override
    public js.g_2 t(js.f_2 receiver) {
        return js.l_2.a_2.b(this, receiver);
    }

    /**
     * Records the same request fields as createEntryWithInfo but never a processor, even when
     * request.p is set.
     */
    public CacheEntryInfo createSimpleEntry(i8.b_2 request, Object callerContext) {
        return new CacheEntryInfo(request.b.toString(), request.h, request.i, request.g, null, null, callerContext);
    }

    @Override
    public s0_2 i(js.b_2 type) {
        // Like the neighbouring overrides, this only forwards to the hs.c_2.a_2 helper with this
        // as the context, so the behaviour lives in that helper.
        return hs.c_2.a_2.F(this, type);
    }

    @Override
    public int d(js.f_2 type) {
        return hs.c_2.a_2.a(this, type);
    }

    @Override
    public js.i_2 b(js.f_2 type, int index) {
        return hs.c_2.a_2.i(this, type, index);
    }

    @Override
    public gs.s_2 m(js.f_2 type) {
        return hs.c_2.a_2.d(this, type);
    }

    @Override
    public gs.j_2 h(js.g_2 type) {
        return hs.c_2.a_2.b(this, type);
    }

    public g0_2 toNotNullType(js.g_2 type) {
        // Passes a fixed true flag to the helper; refineType relies on this method for its
        // non-null result.
        return hs.c_2.a_2.J(this, type, true);
    }

    @Override
    public p0_2 r(js.g_2 type) {
        return hs.c_2.a_2.G(this, type);
    }

    @Override
    public boolean n(js.g_2 type) {
        return hs.c_2.a_2.y(this, type);
    }

    @Override
    public b1_2 s(js.i_2 argument) {
        return hs.c_2.a_2.p(this, argument);
    }

    public boolean isSimpleType(js.f_2 receiver) {
        // The instanceof check guards the cast: a receiver that is not a js.g_2 yields false
        // without calling n.
        return (receiver instanceof js.g_2) && n((js.g_2) receiver);
    }

    @Override
    public boolean o(js.i_2 argument) {
        return hs.c_2.a_2.C(this, argument);
    }

    @Override
    public boolean c(js.g_2 first, js.g_2 second) {
        return hs.c_2.a_2.u(this, first, second);
    }

    @Override
    public g0_2 v(js.d_2 type) {
        return hs.c_2.a_2.E(this, type);
    }

    @Override
    public g0_2 a(js.f_2 type) {
        return hs.c_2.a_2.e(this, type);
    }

    @Override
    public hs.i_2 k(js.c_2 type) {
        return hs.c_2.a_2.H(this, type);
    }

    @Override
    public g0_2 g(js.d_2 type) {
        return hs.c_2.a_2.I(this, type);
    }

    public void throwUnsupportedState(boolean z) {
        throw null;
    }

    @Override
    public int w(js.i_2 argument) {
        return hs.c_2.a_2.s(this, argument);
    }

    @Override
    public boolean e(js.j_2 c1, js.j_2 c2) {
        // Both constructors must be p0_2; the first argument is checked first, and the message
        // names the failing value and its class as given by cq.y_2.a.
        if (!(c1 instanceof p0_2)) {
            throw new IllegalArgumentException(("ClassicTypeSystemContext couldn't handle: " + c1 + ", " + cq.y_2.a(c1.getClass())).toString());
        } else if (!(c2 instanceof p0_2)) {
            throw new IllegalArgumentException(("ClassicTypeSystemContext couldn't handle: " + c2 + ", " + cq.y_2.a(c2.getClass())).toString());
        } else {
            return cq.h_2.a(c1, c2);
        }
    }

    @Override
    public int q(js.c_2 type) {
        return hs.c_2.a_2.f(this, type);
    }

    @Override
    public js.k_2 f(js.j_2 constructor, int index) {
        return hs.c_2.a_2.k(this, constructor, index);
    }

    @Override
    public boolean u(js.k_2 capturedType, p0_2 selfConstructor) {
        return hs.c_2.a_2.h(this, capturedType, selfConstructor);
    }

    @Override
    public r0_2 p(js.n_2 parameter) {
        return hs.c_2.a_2.q(this, parameter);
    }

    public js.f_2 refineType(js.f_2 type) {
        // When a(type) returns null the type comes back unchanged; otherwise that result is passed
        // through toNotNullType.
        g0_2 lowerBound = a(type);
        return lowerBound != null ? toNotNullType(lowerBound) : type;
    }

    public void setEnabled(boolean enabled) {
    }

    public static final int priorityOf(c1_2 kind) {
        // Maps by ordinal: 0 to 3, 1 to 1, 2 to 2; any later constant throws pp.f_2, so a new
        // constant in c1_2 needs its own case here.
        switch (kind.ordinal()) {
            case 0:
                return 3;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                throw new pp.f_2();
        }
    }

    @Override
    public Object l(xe.x_2 container) {
        // Component factory that forwards the container to TransportRegistrar's component lambda.
        return TransportRegistrar._lambda$getComponents$0(container);
    }

    @Override
    public Object x() {
        // Returns a new empty list on every call, so no two callers share one.
        return new ArrayList<>();
    }

    @Override
    public Object then(Task task) {
        Object marker = ef.c_2.c;
        // The continuation result is always the boxed Integer 403, whatever the task holds; the
        // task is not read.
        return 403;
    }
}
