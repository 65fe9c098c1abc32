// Stand-in for androidx.databinding:viewbinding, which no registry here serves: the one interface
// that the generated *Binding classes implement and BaseFragment/BaseReAdapter are typed with.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
