/*
 * Picks, once when the class loads, one StatusBarImpl that switches a Window's status bar icons
 * between dark and light. Devices on API 23 or later always get the platform-flag implementation.
 * Older ones are matched by the ROM name from ImageLoader.getRomName() to a reflection-based or
 * flag-based variant, or else to the no-op one. Callers all go through the shared impl field.
 */
package app.ui.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.util.ImageLoader;

/** 按系统版本和 ROM 选择设置状态栏图标深浅色的实现 */
public class StatusBarUtil {

  /**
   * Assigned once by the static block below and final, so every caller shares the same choice.
   */
  public static final StatusBarImpl impl;

  static {
    // The API check comes first, so on API 23 or later the ROM name is never consulted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      impl = new MarshmallowStatusBarImpl(null);
    } else if (ImageLoader.getRomName().equals("MIUI")) {
      impl = new MiuiStatusBarImpl(null);
    } else if (ImageLoader.getRomName().equals("FLYME")) {
      impl = new FlymeStatusBarImpl(null);
    } else if (ImageLoader.getRomName().equals("OPPO")) {
      impl = new OppoStatusBarImpl(null);
    } else {
      impl = new NoOpStatusBarImpl(null);
    }
  }

  private static class MiuiStatusBarImpl implements StatusBarImpl {
    public MiuiStatusBarImpl(EmptyTag tag) {}

    @Override public void setDarkStatusIcon(Window window, boolean dark) {
      // Every step here goes through reflection, so on a ROM without these classes or methods the
      // exception is printed and the window is left unchanged.
      Class<? extends Window> clazz = window.getClass();
      try {
        Class<?> layoutParams =
            Class.forName("android.view.MiuiWindowManager$LayoutParams");
        // The flag is a static field, so the object passed to getInt is ignored.
        int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
        Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
        // The flag doubles as the mask: dark passes it as the value to set those bits, light
        // passes 0 under the same mask to clear them.
        extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Reuses NoOpStatusBarImpl as its base and overrides its single method with the platform's
   * light-status-bar flag.
   */
  private static class MarshmallowStatusBarImpl extends NoOpStatusBarImpl {
    public MarshmallowStatusBarImpl(EmptyTag tag) {
      super(null);
    }

    @Override @TargetApi(23) public void setDarkStatusIcon(Window window, boolean dark) {
      // The light-status-bar visibility flag takes effect only when the window draws the system
      // bar backgrounds, so that window flag is added first.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      int vis = window.getDecorView().getSystemUiVisibility();
      // Only the light-status-bar bit is toggled; e.g. with vis 1024, dark gives 1024 plus that
      // bit and light gives back 1024.
      window.getDecorView().setSystemUiVisibility(dark ?
              vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR :
              vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
  }

  /** 最底层的实现类，不对 StatusBar 作任何操作 */
  private static class NoOpStatusBarImpl implements StatusBarImpl {
    public NoOpStatusBarImpl(EmptyTag tag) {}

    @Override public void setDarkStatusIcon(Window window, boolean dark) {
    }
  }

  /**
   * Single-method contract that each variant implements; dark true asks for dark icons, false for
   * light ones.
   */
  public interface StatusBarImpl {
    void setDarkStatusIcon(Window window, boolean dark);
  }

  private static class OppoStatusBarImpl implements StatusBarImpl {
    public OppoStatusBarImpl(EmptyTag tag) {}

    @Override public void setDarkStatusIcon(Window window, boolean dark) {
      // The background flag is added only where the platform has it; below API 21 only the
      // visibility is changed.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      }
      int vis = window.getDecorView().getSystemUiVisibility();
      // -8193 is ~8192 and -17 is ~16, so each light case clears exactly the bit its dark case
      // sets, e.g. vis 8192 becomes 0; below API 22 vis is written back unchanged.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (dark) {
          vis |= 8192;
        } else {
          vis &= -8193;
        }
      } else if (Build.VERSION.SDK_INT >= 22) {
        if (dark) {
          vis |= 16;
        } else {
          vis &= -17;
        }
      }

      window.getDecorView().setSystemUiVisibility(vis);
    }
  }

  private static class FlymeStatusBarImpl implements StatusBarImpl {
    public FlymeStatusBarImpl(EmptyTag tag) {}

    @Override public void setDarkStatusIcon(Window window, boolean dark) {
      // Edits the window's attributes object in place through two private fields: one holds the
      // bit to toggle, the other holds the flags word that bit lives in.
      WindowManager.LayoutParams params = window.getAttributes();
      try {
        Field darkFlag = params.getClass()
                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
        darkFlag.setAccessible(true);
        int bit = darkFlag.getInt(params);
        Field meizuFlags = params.getClass()
                .getDeclaredField("meizuFlags");
        meizuFlags.setAccessible(true);
        int origin = meizuFlags.getInt(params);
        int value = origin;
        if (dark) {
          value |= bit;
        } else {
          value &= ~bit;
        }
        // Writes only when the bit actually changes; e.g. flags 0 with dark and bit 4 become 4,
        // while a second dark call leaves them as they are.
        if (value != origin) {
          meizuFlags.setInt(params, value);
        }
      } catch (NoSuchFieldException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
    }
  }

}
