// Stand-in (stubs/): AndroidX form of dagger-android-support (the served 2.22 build targets the pre-AndroidX support library).
package dagger.android.support;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import dagger.android.AndroidInjector;

/** AndroidX stand-in for dagger-android-support's AndroidSupportInjection (see HasSupportFragmentInjector). */
public final class AndroidSupportInjection {
    private AndroidSupportInjection() {}

    public static void inject(Fragment fragment) {
        if (fragment == null) throw new NullPointerException("fragment");
        HasSupportFragmentInjector owner = owner(fragment);
        AndroidInjector<Fragment> injector = owner.supportFragmentInjector();
        if (injector == null) throw new NullPointerException(owner.getClass().getName() + ".supportFragmentInjector() returned null");
        injector.inject(fragment);
    }

    private static HasSupportFragmentInjector owner(Fragment fragment) {
        for (Fragment f = fragment.getParentFragment(); f != null; f = f.getParentFragment()) {
            if (f instanceof HasSupportFragmentInjector) return (HasSupportFragmentInjector) f;
        }
        Activity activity = fragment.getActivity();
        if (activity instanceof HasSupportFragmentInjector) return (HasSupportFragmentInjector) activity;
        if (activity != null && activity.getApplication() instanceof HasSupportFragmentInjector) {
            return (HasSupportFragmentInjector) activity.getApplication();
        }
        throw new IllegalArgumentException("No injector was found for " + fragment.getClass().getName());
    }
}
