/*
 * Creates the dashboard view: a fragment-scoped DashboardViewModel supplies text that a
 * TextObserver writes into text_dashboard inside the inflated fragment_dashboard layout, which is
 * returned as the view.
 */
package com.peldelix.btyfk.ui.dashboard;

import binding.ViewLookup;

import dashboard.DashboardViewModel;
import dashboard.TextObserver;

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

public class DashboardFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // ViewModelProvider(this) scopes the model to this fragment, so a repeated call during the
        // fragment's life gets the same instance.
        DashboardViewModel dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);

        int observerType = 0;
        View inflate = inflater.inflate(R.layout.fragment_dashboard, container, false);

        int viewId = R.id.text_dashboard;

        TextView textView = (TextView) ViewLookup.findChildViewById(inflate, R.id.text_dashboard);
        if (textView != null) {
            // The cast assumes the layout's root is a ConstraintLayout; any other root type would
            // throw ClassCastException here.
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            LifecycleOwner owner = getViewLifecycleOwner();
            TextObserver observer = new TextObserver(observerType, textView);


            // Observes with the owner from getViewLifecycleOwner(), so updates are tied to that owner's lifecycle.
            dashboardViewModel.text.observe(owner, observer);

            return constraintLayout;
        }
        // Reached only when the lookup returns null; the message names the missing view by its
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
