package app.imageload;

import d.e.a.d.b.r_2;
import d.e.a.d.d.a.j_2;
import d.e.a.d.d.e.i_2;
import d.e.a.d.h_2;
import d.e.a.d.l_2;

/**
 * Request options subclass whose builder methods return {@link AppRequestOptions}.
 */
public final class AppRequestOptions extends d.e.a.h.f_2 implements Cloneable {
    /**
     * Locks with auto-lock set. It throws only when t is set and v is not, so a repeated a() does
     * not throw because v is already true.
     */
    @Override
    public d.e.a.h.a_2 a() {
        if (t && !v) {
            throw new IllegalStateException("You cannot auto lock an already locked options object, try clone() first");
        }
        v = true;
        return (AppRequestOptions) f();
    }

    /**
     * Each override only narrows the return type. The casts hold only while the superclass returns
     * an AppRequestOptions; any other instance throws ClassCastException.
     */
    @Override
    public d.e.a.h.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public d.e.a.h.a_2 c() {
        // Sets option i_2.b to true through the generic a(option, value).
        return (AppRequestOptions) a(i_2.b, Boolean.valueOf(true));
    }

    @Override
    public d.e.a.h.a_2 clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public d.e.a.h.a_2 d() {
        return (AppRequestOptions) super.d();
    }

    /**
     * Returns this directly without calling super. It sets t before calling j().
     */
    @Override
    public d.e.a.h.a_2 f() {
        t = true;
        j();
        return this;
    }

    @Override
    public d.e.a.h.a_2 g() {
        return (AppRequestOptions) super.g();
    }

    @Override
    public d.e.a.h.a_2 h() {
        return (AppRequestOptions) super.h();
    }

    @Override
    public d.e.a.h.a_2 i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    public d.e.a.h.a_2 b(int width, int height) {
        return (AppRequestOptions) super.b(width, height);
    }

    @Override
    public d.e.a.h.a_2 a(Class resourceClass) {
        return (AppRequestOptions) super.a(resourceClass);
    }

    @Override
    public d.e.a.h.a_2 b(int minSize) {
        return (AppRequestOptions) super.b(minSize);
    }

    @Override
    public d.e.a.h.a_2 a(r_2 strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    @Override
    public d.e.a.h.a_2 b(boolean skip) {
        return (AppRequestOptions) super.b(skip);
    }

    @Override
    public d.e.a.h.a_2 a(j_2 strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    @Override
    public d.e.a.h.a_2 a(int resourceId) {
        return (AppRequestOptions) super.a(resourceId);
    }

    @Override
    public d.e.a.h.a_2 a(d.e.a.j_2 priority) {
        return (AppRequestOptions) super.a(priority);
    }

    @Override
    public d.e.a.h.a_2 a(h_2 option, Object value) {
        return (AppRequestOptions) super.a(option, value);
    }

    @Override
    public d.e.a.h.a_2 a(d.e.a.d.f_2 signature) {
        return (AppRequestOptions) super.a(signature);
    }

    @Override
    public d.e.a.h.a_2 a(float sizeMultiplier) {
        return (AppRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    public d.e.a.h.a_2 a(boolean allowCaching) {
        return (AppRequestOptions) super.a(allowCaching);
    }

    @Override
    public d.e.a.h.a_2 a(l_2 transformation) {
        return (AppRequestOptions) super.a(transformation);
    }

    @Override
    public AppRequestOptions a(d.e.a.h.a_2<?> other) {
        return (AppRequestOptions) super.a(other);
    }
}
