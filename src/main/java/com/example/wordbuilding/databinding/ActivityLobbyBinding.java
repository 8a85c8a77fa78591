/*
 * Binds the lobby screen's layout to typed fields, in the same way as the other bindings: inflate
 * inflates activity_lobby and passes its root to bind. bind finds each required view by id, throws
 * naming the first one it cannot find, and otherwise builds an instance that holds only final view
 * references.
 */
package com.example.wordbuilding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.wordbuilding.R;

/**
 * The root here is a ScrollView, so getRoot returns that type, and bind requires the view it is
 * given to be one.
 */
public final class ActivityLobbyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final EditText etPlayerName;

  @NonNull
  public final EditText etRoomCode;

  @NonNull
  public final Spinner spMaxPlayers;

  @NonNull
  public final TextView tvStatus;

  /**
   * Each argument has arrived non-null from bind; the parameter order must match the call in bind.
   */
  private ActivityLobbyBinding(@NonNull ScrollView rootView, @NonNull Button btnCreate,
      @NonNull Button btnJoin, @NonNull EditText etPlayerName, @NonNull EditText etRoomCode,
      @NonNull Spinner spMaxPlayers, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnJoin = btnJoin;
    this.etPlayerName = etPlayerName;
    this.etRoomCode = etRoomCode;
    this.spMaxPlayers = spMaxPlayers;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the inflated root itself. The parent still
    // supplies suitable layout parameters, and attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_lobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLobbyBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with its id, which is reported below.
    int id;
    // Only a failed lookup's break reaches the lines after this block; a full success returns from
    // inside it.
    missingId: {
      id = R.id.btnCreate;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.etPlayerName;
      EditText etPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (etPlayerName == null) {
        break missingId;
      }

      id = R.id.etRoomCode;
      EditText etRoomCode = ViewBindings.findChildViewById(rootView, id);
      if (etRoomCode == null) {
        break missingId;
      }

      id = R.id.spMaxPlayers;
      // The lookup is typed as Spinner, so a view with this id of another type throws
      // ClassCastException at this assignment.
      Spinner spMaxPlayers = ViewBindings.findChildViewById(rootView, id);
      if (spMaxPlayers == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ActivityLobbyBinding((ScrollView) rootView, btnCreate, btnJoin, etPlayerName,
          etRoomCode, spMaxPlayers, tvStatus);
    }
    // id still holds the lookup that failed. For example, a layout missing only tvStatus yields a
    // message ending in id/tvStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
