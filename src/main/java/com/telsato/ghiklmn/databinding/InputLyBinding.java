/*
 * Binds the input_ly layout, whose ScrollView root holds a LinearLayout, a CheckBox, a Spinner and
 * five AppCompatAutoCompleteTextView fields. Each of those five has a TextInputLayout field named
 * with a Container suffix. bind looks up all thirteen children in a fixed order and throws a
 * NullPointerException naming the first missing ID. Otherwise it returns a binding in which every
 * reference is non-null. All fields are final and public, so callers read the views directly from
 * the binding.
 */
package com.telsato.ghiklmn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.telsato.ghiklmn.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputLyBinding implements ViewBinding {
  public final ScrollView rootView;

  public final LinearLayout aoLy;

  public final CheckBox aoV;

  public final AppCompatAutoCompleteTextView dl;

  public final TextInputLayout dlContainer;

  public final Spinner dts;

  public final AppCompatAutoCompleteTextView or;

  public final TextInputLayout orContainer;

  public final AppCompatAutoCompleteTextView ref;

  public final TextInputLayout refContainer;

  public final AppCompatAutoCompleteTextView su;

  public final TextInputLayout suContainer;

  public final AppCompatAutoCompleteTextView ua;

  public final TextInputLayout uaContainer;

  /**
   * The argument order matches bind's lookup order. Several arguments share a type, so swapping
   * two TextInputLayout or two AppCompatAutoCompleteTextView values still compiles but binds the
   * wrong views.
   */
  public InputLyBinding(ScrollView rootView, LinearLayout aoLy,
      CheckBox aoV, AppCompatAutoCompleteTextView dl,
      TextInputLayout dlContainer, Spinner dts,
      AppCompatAutoCompleteTextView or, TextInputLayout orContainer,
      AppCompatAutoCompleteTextView ref, TextInputLayout refContainer,
      AppCompatAutoCompleteTextView su, TextInputLayout suContainer,
      AppCompatAutoCompleteTextView ua, TextInputLayout uaContainer) {
    this.rootView = rootView;
    this.aoLy = aoLy;
    this.aoV = aoV;
    this.dl = dl;
    this.dlContainer = dlContainer;
    this.dts = dts;
    this.or = or;
    this.orContainer = orContainer;
    this.ref = ref;
    this.refContainer = refContainer;
    this.su = su;
    this.suContainer = suContainer;
    this.ua = ua;
    this.uaContainer = uaContainer;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static InputLyBinding inflate(LayoutInflater inflater) {
    // A null parent with attaching off means the root gets no parent-derived layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  public static InputLyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done separately below, so the root passed to bind is always the inflated
    // ScrollView rather than the parent.
    View root = inflater.inflate(R.layout.input_ly, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The IDs are checked in the order below, and the first null ends the search. Example: if ao_ly
   * through or exist but or_container does not, the seventh lookup breaks with id equal to
   * R.id.or_container, and ref onward are never checked.
   */
  public static InputLyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ao_ly;
      LinearLayout aoLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aoLy == null) {
        break missingId;
      }

      id = R.id.ao_v;
      CheckBox aoV = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (aoV == null) {
        break missingId;
      }

      id = R.id.dl;
      // Casting a null result is allowed in Java, so the null test below still runs. A view of a
      // different type under this ID throws ClassCastException instead.
      AppCompatAutoCompleteTextView dl = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (dl == null) {
        break missingId;
      }

      id = R.id.dl_container;
      TextInputLayout dlContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dlContainer == null) {
        break missingId;
      }

      id = R.id.dts;
      Spinner dts = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (dts == null) {
        break missingId;
      }

      id = R.id.or;
      AppCompatAutoCompleteTextView or = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.or_container;
      TextInputLayout orContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (orContainer == null) {
        break missingId;
      }

      id = R.id.ref;
      AppCompatAutoCompleteTextView ref = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (ref == null) {
        break missingId;
      }

      id = R.id.ref_container;
      TextInputLayout refContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (refContainer == null) {
        break missingId;
      }

      id = R.id.su;
      AppCompatAutoCompleteTextView su = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (su == null) {
        break missingId;
      }

      id = R.id.su_container;
      TextInputLayout suContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (suContainer == null) {
        break missingId;
      }

      id = R.id.ua;
      AppCompatAutoCompleteTextView ua = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (ua == null) {
        break missingId;
      }

      id = R.id.ua_container;
      TextInputLayout uaContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (uaContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The ScrollView cast throws
      // ClassCastException if the layout root has another type.
      return new InputLyBinding((ScrollView) rootView, aoLy, aoV, dl, dlContainer, dts, or,
          orContainer, ref, refContainer, su, suContainer, ua, uaContainer);
    }
    // id still holds the ID whose lookup returned null, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
