package d.e.a;

import android.content.Context;

import app.imageload.ImageRequestManager;

/**
 * Builds an ImageRequestManager for each lifecycle and tree node.
 */
public final class c_2 implements d.e.a.e.n_2.a_2 {
  @Override
  public o_2 a(e_2 glide,
      d.e.a.e.i_2 lifecycle,
      d.e.a.e.o_2 treeNode,
      Context context) {
    return new ImageRequestManager(glide, lifecycle, treeNode, context);
  }
}
