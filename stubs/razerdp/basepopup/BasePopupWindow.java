// Stand-in (stubs/): the popup base class of the 2.x popup library (2.x is not served; 3.x lacks
// onCreateContentView), with the members the app calls, on Android's PopupWindow.
package razerdp.basepopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    /** Asked before each showing; false keeps the popup hidden. */
    public interface OnBeforeShowCallback {
        boolean onBeforeShow(View contentView, View anchorView, boolean hasShowAnimation);
    }

    private final Context context;
    private final PopupWindow window;
    private final View contentView;
    private OnBeforeShowCallback onBeforeShowCallback;

    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        window = new PopupWindow(width, height);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        contentView = onCreateContentView();
        window.setContentView(contentView);
    }

    public abstract View onCreateContentView();

    public Context getContext() {
        return context;
    }

    public View getContentView() {
        return contentView;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public BasePopupWindow setOnBeforeShowCallback(OnBeforeShowCallback callback) {
        onBeforeShowCallback = callback;
        return this;
    }

    public void showPopupWindow(View anchorView) {
        if (onBeforeShowCallback != null && !onBeforeShowCallback.onBeforeShow(contentView, anchorView, false)) {
            return;
        }
        window.showAsDropDown(anchorView);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }
}
