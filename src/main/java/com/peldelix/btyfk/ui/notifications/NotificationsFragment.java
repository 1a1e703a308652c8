/*
 * Builds the notifications screen's view: it inflates fragment_notifications, requires its
 * text_notifications view, and connects a NotificationsViewModel's text to that view through a
 * TextObserver, returning the layout root.
 */
package com.peldelix.btyfk.ui.notifications;

import binding.ViewLookup;

import dashboard.TextObserver;

import notifications.NotificationsViewModel;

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

public class NotificationsFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The model is scoped to the fragment, not to its view, so the same instance and its text
        // are reused when the view is destroyed and recreated while the fragment lives.
        NotificationsViewModel notificationsViewModel = new ViewModelProvider(this).get(NotificationsViewModel.class);

        // Passed unchanged to TextObserver as its first argument; all three screen fragments pass
        // the same 0.
        int observerType = 0;
        View inflate = inflater.inflate(R.layout.fragment_notifications, container, false);

        int viewId = R.id.text_notifications;

        TextView textView = (TextView) ViewLookup.findChildViewById(inflate, R.id.text_notifications);
        if (textView != null) {

            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            LifecycleOwner owner = getViewLifecycleOwner();
            TextObserver observer = new TextObserver(observerType, textView);
            // Observes with the owner from getViewLifecycleOwner(), so the text follows that owner's lifecycle.
            notificationsViewModel.text.observe(owner, observer);

            return constraintLayout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
