/*
 * Binds the views of the fragment_home layout to typed, final fields so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds twenty-eight child views by resource id in a fixed order and passes them,
 * with the root, to the private constructor. An instance therefore exists only when every lookup
 * found a view; otherwise bind throws and names the first id it could not find. Once built, the
 * instance holds no other state, and getRoot returns the same root object each time.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrovan.c.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to RelativeLayout only after all
   * lookups succeed, so a root of another type fails at that point with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is set once by the constructor from a bind lookup and stays non-null
   * for the life of the instance. Its declared type must match the class of the view that carries
   * the paired id in the layout.
   */
  @NonNull
  public final LinearLayout ExploreBadges;

  @NonNull
  public final LinearLayout ExploreOffers;

  @NonNull
  public final ImageView announce;

  @NonNull
  public final TabLayout bannerDotsIndicator;

  @NonNull
  public final Button btnCheckStatus;

  @NonNull
  public final Button btnUploadContent;

  @NonNull
  public final CardView cardDailyTasks;

  @NonNull
  public final CardView cardExploreCampaign;

  @NonNull
  public final CardView cardHireInfluencer;

  @NonNull
  public final CardView cardMyCampaigns;

  @NonNull
  public final CardView cardMyEarnings;

  @NonNull
  public final CardView cardPostCampaign;

  @NonNull
  public final TextView chatBadgeCount;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final ViewPager2 featuredBannerCarousel;

  @NonNull
  public final TextView notificationBadgeCount;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView tokenIcon;

  @NonNull
  public final TextView tokenTextView;

  @NonNull
  public final RecyclerView topBrandsRecyclerView;

  @NonNull
  public final RecyclerView topInfluencersRecyclerView;

  @NonNull
  public final TextView topInfluencersTitle;

  @NonNull
  public final RecyclerView topStoresRecyclerView;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final ImageView workStatus;

  /**
   * Only stores its arguments and checks nothing itself. It relies on bind having rejected every
   * null before calling it.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ExploreBadges,
      @NonNull LinearLayout ExploreOffers, @NonNull ImageView announce,
      @NonNull TabLayout bannerDotsIndicator, @NonNull Button btnCheckStatus,
      @NonNull Button btnUploadContent, @NonNull CardView cardDailyTasks,
      @NonNull CardView cardExploreCampaign, @NonNull CardView cardHireInfluencer,
      @NonNull CardView cardMyCampaigns, @NonNull CardView cardMyEarnings,
      @NonNull CardView cardPostCampaign, @NonNull TextView chatBadgeCount,
      @NonNull ImageView chatIcon, @NonNull ViewPager2 featuredBannerCarousel,
      @NonNull TextView notificationBadgeCount, @NonNull ImageView notificationIcon,
      @NonNull ImageView profileIcon, @NonNull ScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ImageView tokenIcon,
      @NonNull TextView tokenTextView, @NonNull RecyclerView topBrandsRecyclerView,
      @NonNull RecyclerView topInfluencersRecyclerView, @NonNull TextView topInfluencersTitle,
      @NonNull RecyclerView topStoresRecyclerView, @NonNull ImageView walletIcon,
      @NonNull ImageView workStatus) {
    this.rootView = rootView;
    this.ExploreBadges = ExploreBadges;
    this.ExploreOffers = ExploreOffers;
    this.announce = announce;
    this.bannerDotsIndicator = bannerDotsIndicator;
    this.btnCheckStatus = btnCheckStatus;
    this.btnUploadContent = btnUploadContent;
    this.cardDailyTasks = cardDailyTasks;
    this.cardExploreCampaign = cardExploreCampaign;
    this.cardHireInfluencer = cardHireInfluencer;
    this.cardMyCampaigns = cardMyCampaigns;
    this.cardMyEarnings = cardMyEarnings;
    this.cardPostCampaign = cardPostCampaign;
    this.chatBadgeCount = chatBadgeCount;
    this.chatIcon = chatIcon;
    this.featuredBannerCarousel = featuredBannerCarousel;
    this.notificationBadgeCount = notificationBadgeCount;
    this.notificationIcon = notificationIcon;
    this.profileIcon = profileIcon;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tokenIcon = tokenIcon;
    this.tokenTextView = tokenTextView;
    this.topBrandsRecyclerView = topBrandsRecyclerView;
    this.topInfluencersRecyclerView = topInfluencersRecyclerView;
    this.topInfluencersTitle = topInfluencersTitle;
    this.topStoresRecyclerView = topStoresRecyclerView;
    this.walletIcon = walletIcon;
    this.workStatus = workStatus;
  }

  /**
   * Returns the same view that bind received, typed as RelativeLayout rather than plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With no parent to create them from, the root's
   * layout_ attributes are not turned into layout parameters.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout parameters for the root, but attaches as
    // false. Attaching is done by hand below, so that root, not the parent, is the view handed to
    // bind.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on root whether or not it was attached, so a missing view surfaces here as the
    // exception bind throws.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all twenty-eight ids with matching view classes; the view
   * does not have to come from the inflate methods above.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, for the error message below.
    int id;
    // Each lookup breaks out of this block on null. Only falling through to the return inside the
    // block produces a binding, and any break lands on the throw after it.
    missingId: {
      // id is assigned before each lookup, never after. That order is what lets it name the
      // failing view when the following null check breaks.
      id = R.id.Explore_badges;
      // The lookup is generic, and its result is cast to the declared local type. A view with this
      // id but another class therefore fails with a ClassCastException rather than returning null.
      LinearLayout ExploreBadges = ViewBindings.findChildViewById(rootView, id);
      if (ExploreBadges == null) {
        break missingId;
      }

      id = R.id.Explore_offers;
      LinearLayout ExploreOffers = ViewBindings.findChildViewById(rootView, id);
      if (ExploreOffers == null) {
        break missingId;
      }

      id = R.id.announce;
      ImageView announce = ViewBindings.findChildViewById(rootView, id);
      // Checks stop at the first null. For example, if Explore_badges and Explore_offers are found
      // but announce is not, id holds R.id.announce at this break and the remaining twenty-five
      // ids are never looked up.
      if (announce == null) {
        break missingId;
      }

      id = R.id.bannerDotsIndicator;
      TabLayout bannerDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerDotsIndicator == null) {
        break missingId;
      }

      id = R.id.btn_check_status;
      Button btnCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckStatus == null) {
        break missingId;
      }

      id = R.id.btn_upload_content;
      Button btnUploadContent = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadContent == null) {
        break missingId;
      }

      id = R.id.card_daily_tasks;
      CardView cardDailyTasks = ViewBindings.findChildViewById(rootView, id);
      if (cardDailyTasks == null) {
        break missingId;
      }

      id = R.id.card_explore_campaign;
      CardView cardExploreCampaign = ViewBindings.findChildViewById(rootView, id);
      if (cardExploreCampaign == null) {
        break missingId;
      }

      id = R.id.card_hire_influencer;
      CardView cardHireInfluencer = ViewBindings.findChildViewById(rootView, id);
      if (cardHireInfluencer == null) {
        break missingId;
      }

      id = R.id.card_my_campaigns;
      CardView cardMyCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (cardMyCampaigns == null) {
        break missingId;
      }

      id = R.id.card_my_earnings;
      CardView cardMyEarnings = ViewBindings.findChildViewById(rootView, id);
      if (cardMyEarnings == null) {
        break missingId;
      }

      id = R.id.card_post_campaign;
      CardView cardPostCampaign = ViewBindings.findChildViewById(rootView, id);
      if (cardPostCampaign == null) {
        break missingId;
      }

      id = R.id.chatBadgeCount;
      TextView chatBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (chatBadgeCount == null) {
        break missingId;
      }

      id = R.id.chatIcon;
      ImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.featuredBannerCarousel;
      ViewPager2 featuredBannerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (featuredBannerCarousel == null) {
        break missingId;
      }

      id = R.id.notificationBadgeCount;
      TextView notificationBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadgeCount == null) {
        break missingId;
      }

      id = R.id.notificationIcon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.profileIcon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tokenIcon;
      ImageView tokenIcon = ViewBindings.findChildViewById(rootView, id);
      if (tokenIcon == null) {
        break missingId;
      }

      id = R.id.tokenTextView;
      TextView tokenTextView = ViewBindings.findChildViewById(rootView, id);
      if (tokenTextView == null) {
        break missingId;
      }

      id = R.id.topBrandsRecyclerView;
      RecyclerView topBrandsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topBrandsRecyclerView == null) {
        break missingId;
      }

      id = R.id.topInfluencersRecyclerView;
      RecyclerView topInfluencersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topInfluencersRecyclerView == null) {
        break missingId;
      }

      id = R.id.topInfluencersTitle;
      TextView topInfluencersTitle = ViewBindings.findChildViewById(rootView, id);
      if (topInfluencersTitle == null) {
        break missingId;
      }

      id = R.id.topStoresRecyclerView;
      RecyclerView topStoresRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topStoresRecyclerView == null) {
        break missingId;
      }

      id = R.id.walletIcon;
      ImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletIcon == null) {
        break missingId;
      }

      // Last of the twenty-eight lookups; reaching the return below means every argument passed to
      // the constructor is non-null.
      id = R.id.workStatus;
      ImageView workStatus = ViewBindings.findChildViewById(rootView, id);
      if (workStatus == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. Argument order must follow the
      // constructor's parameter list, because many neighbouring parameters share a type and a swap
      // would still compile.
      return new FragmentHomeBinding((RelativeLayout) rootView, ExploreBadges, ExploreOffers, announce,
          bannerDotsIndicator, btnCheckStatus, btnUploadContent, cardDailyTasks,
          cardExploreCampaign, cardHireInfluencer, cardMyCampaigns, cardMyEarnings,
          cardPostCampaign, chatBadgeCount, chatIcon, featuredBannerCarousel, notificationBadgeCount,
          notificationIcon, profileIcon, scrollView, swipeRefreshLayout, tokenIcon, tokenTextView,
          topBrandsRecyclerView, topInfluencersRecyclerView, topInfluencersTitle,
          topStoresRecyclerView, walletIcon, workStatus);
    }
    // getResourceName turns the integer id into its package-qualified name (package:type/entry),
    // which is easier to match against the layout. It throws Resources.NotFoundException if the id
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
