// Stand-in (stubs/): AndroidX form of dagger-android-support (the served 2.22 build targets the pre-AndroidX support library).
package dagger.android.support;

import androidx.fragment.app.Fragment;
import dagger.android.AndroidInjector;

/** AndroidX stand-in: dagger-android-support 2.22.x is compiled against the pre-AndroidX support library. */
public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
