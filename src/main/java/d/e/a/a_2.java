package d.e.a;

/**
 * Abstract base with no members of its own; everything comes from d.e.a.f.a_2.
 */
public abstract class a_2 extends d.e.a.f.a_2 { }
