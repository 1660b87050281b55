// Stand-in for AnyLayer (per.goweii.anylayer): holder of the layer callback interfaces.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public class LayerManager {

    /** Content animations; the stand-in shows and removes layers without running them. */
    public interface IAnim {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    /** Runs inside show(), after the content view is inflated. */
    public interface IDataBinder {
        void bind(AnyLayer layer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer layer, View v);
    }
}
