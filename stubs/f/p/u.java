// lifecycle's ViewModel under its shrunk name.
package f.p;

import androidx.lifecycle.ViewModel;

public abstract class u extends ViewModel {
}
