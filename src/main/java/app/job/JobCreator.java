package app.job;

import d.j.a.a.c_2;

/**
 * Built for the bookshelf_push_job tag; a() always returns null.
 */
public class JobCreator extends c_2 {
    @Override
    public c_2.b_2 a(c_2.a_2 params) {
        return null;
    }
}
