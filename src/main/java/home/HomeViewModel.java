/*
 * Holds the home screen's text as LiveData, seeded with a fixed string.
 */
package home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {

    public final MutableLiveData<String> text = new MutableLiveData<>("This is home fragment");
}
