/*
 * Builds the home screen's view: a HomeViewModel scoped to this fragment supplies text that a
 * TextObserver writes into the text_home view of the inflated fragment_home layout. The view must
 * exist and the layout root must be a ConstraintLayout, or onCreateView throws.
 */
package com.peldelix.btyfk.ui.home;

import binding.ViewLookup;

import dashboard.TextObserver;

import home.HomeViewModel;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.peldelix.btyfk.R;

public class HomeFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        HomeViewModel homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        int observerType = 0;
        View inflate = inflater.inflate(R.layout.fragment_home, container, false);

        // Kept in its own variable so the failure message can name the view that was looked up.
        int viewId = R.id.text_home;

        TextView textView = (TextView) ViewLookup.findChildViewById(inflate, R.id.text_home);
        if (textView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            LifecycleOwner owner = getViewLifecycleOwner();

            TextObserver observer = new TextObserver(observerType, textView);
            // Tied to the owner from getViewLifecycleOwner(), so the TextObserver receives updates only through that
            // owner.
            homeViewModel.text.observe(owner, observer);

            return constraintLayout;
        }
        // Thrown when text_home is absent, so a layout edit that drops that view fails as soon as
        // the view is created rather than later.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
