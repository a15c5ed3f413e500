/*
 * Gives typed, direct access to the views of the withdraw-earning layout, so callers do not look
 * them up one by one. Either inflate overload builds R.layout.fragment_withdraw_earning and passes
 * its root to bind. bind finds each required child by id and creates the binding only when all of
 * them are present. A missing child ends bind with a NullPointerException naming that id, and a
 * root that is not a ScrollView fails a cast instead. The fields are final and set once by the
 * private constructor, which only bind calls.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

/**
 * The binding keeps no state besides the view references; reading or changing a view through a
 * field acts on the live view inside the inflated tree.
 */
public final class FragmentWithdrawEarningBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind stores the same object here and in scrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnWithdrawRequest;

  @NonNull
  public final EditText etAccountHolderName;

  @NonNull
  public final EditText etBankAccountNumber;

  @NonNull
  public final EditText etEnterAmountBank;

  @NonNull
  public final EditText etIFSCCode;

  @NonNull
  public final EditText etPayPalEmail;

  @NonNull
  public final EditText etPayoneerEmail;

  @NonNull
  public final EditText etReEnterBankAccountNumber;

  @NonNull
  public final LinearLayout llBankDetails;

  @NonNull
  public final LinearLayout llPayPalDetails;

  @NonNull
  public final LinearLayout llPayoneerDetails;

  @NonNull
  public final RadioButton rbBankTransfer;

  @NonNull
  public final RadioButton rbINR;

  @NonNull
  public final RadioButton rbPayPal;

  @NonNull
  public final RadioButton rbPayoneer;

  @NonNull
  public final RadioButton rbUSD;

  @NonNull
  public final RadioGroup rgBankCurrency;

  @NonNull
  public final RadioGroup rgPaymentMethod;

  /**
   * Not found by id: bind assigns the root itself, so this field and getRoot() return one and the
   * same ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCurrencyType;

  @NonNull
  public final TextView withdrawTitle;

  /**
   * Private so that an instance exists only after bind has found every view; the arguments are
   * stored as given, in the same order as the fields.
   */
  private FragmentWithdrawEarningBinding(@NonNull ScrollView rootView,
      @NonNull Button btnWithdrawRequest, @NonNull EditText etAccountHolderName,
      @NonNull EditText etBankAccountNumber, @NonNull EditText etEnterAmountBank,
      @NonNull EditText etIFSCCode, @NonNull EditText etPayPalEmail,
      @NonNull EditText etPayoneerEmail, @NonNull EditText etReEnterBankAccountNumber,
      @NonNull LinearLayout llBankDetails, @NonNull LinearLayout llPayPalDetails,
      @NonNull LinearLayout llPayoneerDetails, @NonNull RadioButton rbBankTransfer,
      @NonNull RadioButton rbINR, @NonNull RadioButton rbPayPal, @NonNull RadioButton rbPayoneer,
      @NonNull RadioButton rbUSD, @NonNull RadioGroup rgBankCurrency,
      @NonNull RadioGroup rgPaymentMethod, @NonNull ScrollView scrollView,
      @NonNull TextView tvCurrencyType, @NonNull TextView withdrawTitle) {
    this.rootView = rootView;
    this.btnWithdrawRequest = btnWithdrawRequest;
    this.etAccountHolderName = etAccountHolderName;
    this.etBankAccountNumber = etBankAccountNumber;
    this.etEnterAmountBank = etEnterAmountBank;
    this.etIFSCCode = etIFSCCode;
    this.etPayPalEmail = etPayPalEmail;
    this.etPayoneerEmail = etPayoneerEmail;
    this.etReEnterBankAccountNumber = etReEnterBankAccountNumber;
    this.llBankDetails = llBankDetails;
    this.llPayPalDetails = llPayPalDetails;
    this.llPayoneerDetails = llPayoneerDetails;
    this.rbBankTransfer = rbBankTransfer;
    this.rbINR = rbINR;
    this.rbPayPal = rbPayPal;
    this.rbPayoneer = rbPayoneer;
    this.rbUSD = rbUSD;
    this.rgBankCurrency = rgBankCurrency;
    this.rgPaymentMethod = rgPaymentMethod;
    this.scrollView = scrollView;
    this.tvCurrencyType = tvCurrencyType;
    this.withdrawTitle = withdrawTitle;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers can use its scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's own layout attributes are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentWithdrawEarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always runs with attachToParent false, and attaching, if asked for, is done
   * afterwards by addView. When attachToParent is true, parent must not be null, or addView throws
   * a NullPointerException.
   */
  @NonNull
  public static FragmentWithdrawEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while still not attaching lets the inflater build layout params for that
    // parent type.
    View root = inflater.inflate(R.layout.fragment_withdraw_earning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any addView, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. Lookups are checked in the character
   * order of the field names, so when several views are missing the error names the first in that
   * order. A view with the right id but of another class fails the implicit generic cast with a
   * ClassCastException.
   */
  @NonNull
  public static FragmentWithdrawEarningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the break report the failing view. If
      // btnWithdrawRequest is found but etAccountHolderName is not, id still holds
      // R.id.etAccountHolderName when control leaves the block, and no later lookup runs.
      id = R.id.btnWithdrawRequest;
      Button btnWithdrawRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawRequest == null) {
        break missingId;
      }

      id = R.id.etAccountHolderName;
      EditText etAccountHolderName = ViewBindings.findChildViewById(rootView, id);
      if (etAccountHolderName == null) {
        break missingId;
      }

      id = R.id.etBankAccountNumber;
      EditText etBankAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etBankAccountNumber == null) {
        break missingId;
      }

      id = R.id.etEnterAmountBank;
      EditText etEnterAmountBank = ViewBindings.findChildViewById(rootView, id);
      if (etEnterAmountBank == null) {
        break missingId;
      }

      id = R.id.etIFSCCode;
      EditText etIFSCCode = ViewBindings.findChildViewById(rootView, id);
      if (etIFSCCode == null) {
        break missingId;
      }

      id = R.id.etPayPalEmail;
      EditText etPayPalEmail = ViewBindings.findChildViewById(rootView, id);
      if (etPayPalEmail == null) {
        break missingId;
      }

      id = R.id.etPayoneerEmail;
      EditText etPayoneerEmail = ViewBindings.findChildViewById(rootView, id);
      if (etPayoneerEmail == null) {
        break missingId;
      }

      id = R.id.etReEnterBankAccountNumber;
      EditText etReEnterBankAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etReEnterBankAccountNumber == null) {
        break missingId;
      }

      id = R.id.llBankDetails;
      LinearLayout llBankDetails = ViewBindings.findChildViewById(rootView, id);
      if (llBankDetails == null) {
        break missingId;
      }

      id = R.id.llPayPalDetails;
      LinearLayout llPayPalDetails = ViewBindings.findChildViewById(rootView, id);
      if (llPayPalDetails == null) {
        break missingId;
      }

      id = R.id.llPayoneerDetails;
      LinearLayout llPayoneerDetails = ViewBindings.findChildViewById(rootView, id);
      if (llPayoneerDetails == null) {
        break missingId;
      }

      id = R.id.rbBankTransfer;
      RadioButton rbBankTransfer = ViewBindings.findChildViewById(rootView, id);
      if (rbBankTransfer == null) {
        break missingId;
      }

      id = R.id.rbINR;
      RadioButton rbINR = ViewBindings.findChildViewById(rootView, id);
      if (rbINR == null) {
        break missingId;
      }

      id = R.id.rbPayPal;
      RadioButton rbPayPal = ViewBindings.findChildViewById(rootView, id);
      if (rbPayPal == null) {
        break missingId;
      }

      id = R.id.rbPayoneer;
      RadioButton rbPayoneer = ViewBindings.findChildViewById(rootView, id);
      if (rbPayoneer == null) {
        break missingId;
      }

      id = R.id.rbUSD;
      RadioButton rbUSD = ViewBindings.findChildViewById(rootView, id);
      if (rbUSD == null) {
        break missingId;
      }

      id = R.id.rgBankCurrency;
      RadioGroup rgBankCurrency = ViewBindings.findChildViewById(rootView, id);
      if (rgBankCurrency == null) {
        break missingId;
      }

      id = R.id.rgPaymentMethod;
      RadioGroup rgPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rgPaymentMethod == null) {
        break missingId;
      }

      // The root is reused rather than searched, so id keeps R.id.rgPaymentMethod here; a root of
      // another class throws ClassCastException, not the missing-view error.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tvCurrencyType;
      TextView tvCurrencyType = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyType == null) {
        break missingId;
      }

      id = R.id.withdrawTitle;
      TextView withdrawTitle = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new FragmentWithdrawEarningBinding((ScrollView) rootView, btnWithdrawRequest,
          etAccountHolderName, etBankAccountNumber, etEnterAmountBank, etIFSCCode, etPayPalEmail,
          etPayoneerEmail, etReEnterBankAccountNumber, llBankDetails, llPayPalDetails,
          llPayoneerDetails, rbBankTransfer, rbINR, rbPayPal, rbPayoneer, rbUSD, rgBankCurrency,
          rgPaymentMethod, scrollView, tvCurrencyType, withdrawTitle);
    }
    // getResourceName gives the full name in the form package:type/entry, so the message ends with
    // something like id/etIFSCCode rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
