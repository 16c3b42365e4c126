/*
 * Lets the user pick launcher components for a drawer tab and hands the choice back to the calling
 * fragment. getInitialComponents seeds the picker from the selected items passed in the fragment
 * arguments. onSelectionConfirmed turns the picked activities into component names, publishes them
 * as a fragment result under the "selected_items" key, then leaves the screen.
 */
package projekt.launcher.fragments.layout.pages;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import com.android.launcher3.ComponentSelectFragment;
import com.android.launcher3.FragmentArgs;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DrawerTabSelectFragment extends ComponentSelectFragment {

    @Override
    public List<ComponentName> getInitialComponents() {
        var args = FragmentArgs.fromBundle(requireArguments());
        var array = args.getSelectedItems();
        Intrinsics.checkNotNullExpressionValue(array, "fromBundle(requireArguments()).selectedItems");
        // The arguments' array is copied, so the returned list is a fixed-size view over a fresh
        // array rather than over the array held in the arguments.
        ComponentName[] result = new ComponentName[array.length];
        System.arraycopy(array, 0, result, 0, array.length);
        return ArraysKt.asList(result);
    }

    @Override
    public void onSelectionConfirmed(List<? extends LauncherActivityInfo> selectedList) {
        Intrinsics.checkNotNullParameter(selectedList, "selectedList");

        // collectionSizeOrDefault returns the list's size here, so the ArrayList is sized exactly;
        // an empty selection yields an empty list and still sends a result.
        ArrayList<ComponentName> components = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedList, 10));
        Iterator<? extends LauncherActivityInfo> iterator = selectedList.iterator();
        while (iterator.hasNext()) {
            components.add(iterator.next().getComponentName());
        }
        Bundle bundle = BundleKt.bundleOf(new Pair[]{new Pair<>("selected_items", components)});

        // The result is set before going back, so it is handed to the parent fragment manager
        // while this fragment is still attached.
        getParentFragmentManager().setFragmentResult("selected_items", bundle);
        requireActivity().onBackPressed();
    }
}
