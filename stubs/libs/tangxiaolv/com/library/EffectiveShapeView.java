// Stand-in for EffectiveShapeView (tangxiaolv.com.library): an ImageView inflated from layouts.
package tangxiaolv.com.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plain ImageView with no shape clipping, unlike the library's view.
 */
public class EffectiveShapeView extends ImageView {
    public EffectiveShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
