/*
 * Holds the app's backend endpoint URLs as public static mutable strings, grouped loosely by
 * feature: stores, deals, banners, jackpots, lotteries, bingo, cashout, tickets, static pages and
 * accounts. Each field starts at a staging path on the API host. initUrls then overwrites most of
 * them in place, rebuilding many from servicesBaseUrl and pointing others at the API host without
 * the staging segment. A field read before initUrls runs gives the staging string, and a field
 * read afterwards gives the replaced one. initUrls also writes ConfigHolder.value, so calling it
 * changes shared state outside this class too.
 */
package app.endpoints;

import config.ConfigHolder;

/**
 * There are no instances or constructors here; all state is class-level. Any code can reassign a
 * field, so the value seen at call time depends on whether initUrls, or anything else, has run
 * first.
 */
public class ApiEndpoints {

    public static String servicesBaseUrl = "https://services.rewards-hub.example/cbk/";
    /**
     * Until initUrls runs, these URLs carry the "/staging/ce_service/" path on the API host.
     */
    public static String categories = "https://api.rewards-hub.example/staging/ce_service/categories";
    public static String topStoreReviews = "https://api.rewards-hub.example/staging/ce_service/stores/review/topstores/";
    public static String bannerDealsList = "https://api.rewards-hub.example/staging/ce_service/banners/deals";
    public static String cityDeals = "https://api.rewards-hub.example/staging/ce_service/actions/getcitydeals";
    public static String addCloseAccountAnswers = "https://api.rewards-hub.example/staging/ce_service/users/account/close/add/answers";
    public static String buyJackpotTicket = "https://api.rewards-hub.example/staging/ce_service/user/jackpot/buyticket";
    public static String actionsCities = "https://api.rewards-hub.example/staging/ce_service/actions/getcities";
    public static String disclaimer = "https://api.rewards-hub.example/staging/ce_service/static/pages/disclaimer";
    public static String userInfo = "https://api.rewards-hub.example/staging/ce_service/user/info";
    public static String appSettingsValues = "https://api.rewards-hub.example/staging/ce_service/app/settings/values";
    public static String languages = "https://api.rewards-hub.example/staging/ce_service/languages/langvar";
    public static String news = "https://api.rewards-hub.example/staging/ce_service/news";
    public static String closeAccountQuestions = "https://api.rewards-hub.example/staging/ce_service/users/account/close/questions/user/";
    public static String appLanguages = "https://api.rewards-hub.example/staging/ce_service/app/languages";
    public static String claimJackpot = "https://api.rewards-hub.example/staging/ce_service/user/jackpot/claim/";
    public static String winnerLottery = "https://api.rewards-hub.example/staging/ce_service/user//winner/lottery/";
    public static String addProfileAnswers = "https://api.rewards-hub.example/staging/ce_service/add/profile/answers";
    public static String pushUpdateData = "https://api.rewards-hub.example/staging/ce_service/push/update/data";

    /**
     * Fields that end in a slash expect a path segment, such as an id, to be concatenated after
     * them. Fields without one are used as complete URLs.
     */
    public static String stores = "https://api.rewards-hub.example/staging/ce_service/stores/";
    public static String store_deals = "https://api.rewards-hub.example/staging/ce_service/store/deals/storeid/";
    public static String shops_stores = "https://api.rewards-hub.example/staging/ce_service/shops/stores";

    public static String stores_list = "https://api.rewards-hub.example/staging/ce_service/stores/list/";
    public static String vouchers_store_detail = "https://api.rewards-hub.example/staging/ce_service/vouchers/storeDetails/";
    public static String download_reward = "https://api.rewards-hub.example/staging/ce_service/user/app/download/reward";

    public static String news_comments = "https://api.rewards-hub.example/staging/ce_service/add/news/comments";
    public static String jackpot_winners = "https://api.rewards-hub.example/staging/ce_service/user/jackpot/winners/";
    public static String competition = "https://api.rewards-hub.example/staging/ce_service/competition/";
    public static String saveChannelClick = "https://api.rewards-hub.example/staging/ce_service/user/save/channel/click";
    public static String ticketNature = "https://api.rewards-hub.example/staging/ce_service/user/ticket/nature";
    public static String addTicket = "https://api.rewards-hub.example/staging/ce_service/user/add/ticket";
    public static String ticketDetail = "https://api.rewards-hub.example/staging/ce_service/user/ticket/details/";
    public static String signupBonus = "https://api.rewards-hub.example/staging/ce_service/add/signup/bonus/";

    public static String competitionQuestion = "https://api.rewards-hub.example/staging/ce_service/competition/questions/";
    public static String competitionAnswer = "https://api.rewards-hub.example/staging/ce_service/add/competition/answer";
    public static String setDobService = "https://api.rewards-hub.example/staging/ce_service/user/update/setdob";
    public static String banner = "https://api.rewards-hub.example/staging/ce_service/banners/add/bannershare";
    public static String searchKeyword = "https://api.rewards-hub.example/staging/ce_service/search/keyword/";
    public static String addTestimonial = "https://api.rewards-hub.example/staging/ce_service/add/user/testimonial";
    public static String testimonial = "https://api.rewards-hub.example/staging/ce_service/users/testimonials";
    public static String storeReview = "https://api.rewards-hub.example/staging/ce_service/add/store/review";
    public static String faqCategories = "https://api.rewards-hub.example/staging/ce_service/static/pages/faqs/categories";
    public static String faqList = "https://api.rewards-hub.example/staging/ce_service/static/pages/faqs/categories/";
    public static String faqs = "https://api.rewards-hub.example/staging/ce_service/static/pages/faqs";
    public static String impressum = "https://api.rewards-hub.example/staging/ce_service/static/pages/impressum";
    public static String privacy = "https://api.rewards-hub.example/staging/ce_service/static/pages/privacy";
    public static String termsAndCondition = "https://api.rewards-hub.example/staging/ce_service/static/pages/terms&conditions";
    public static String forgotPassword = "https://api.rewards-hub.example/staging/ce_service/users/forgot/password";

    public static String sportPredictions = "https://api.rewards-hub.example/staging/ce_service/user/sportpredictions/";
    public static String winSportPredictions = "https://api.rewards-hub.example/staging/ce_service/user/winner/sportpredictions/";
    public static String addSportPredictionAnswer = "https://api.rewards-hub.example/staging/ce_service/add/answer/sportpredictions";

    public static String updateUser = servicesBaseUrl + "users/update/userid/";

    public static String caseback_details = "https://api.rewards-hub.example/staging/ce_service/stats/cashback/details/";
    public static String fb_connect = "https://api.rewards-hub.example/staging/ce_service/users/fbregister";
    public static String google_connect = "https://api.rewards-hub.example/staging/ce_service/users/google/signin";
    public static String share_delen = "https://api.rewards-hub.example/staging/ce_service/stats/add/delenshare";
    public static String cadeau_url = "https://api.rewards-hub.example/staging/ce_service/cadeaus";
    public static String mastercard_terms = "https://api.rewards-hub.example/staging/ce_service/static/pages/mastercard-term-condition";
    public static String mastercard_order = "https://api.rewards-hub.example/staging/ce_service/user/order/mastercard";
    public static String cash_mails = "https://api.rewards-hub.example/staging/ce_service/cashmails/user/";
    public static String read_cash_mails = "https://api.rewards-hub.example/staging/ce_service/cashmails/read/user/";
    public static String banners = "https://api.rewards-hub.example/staging/ce_service/banners/user/";
    public static String newBanner = "https://api.rewards-hub.example/staging/ce_service/banners/newbanner";
    public static String bannerDeals = "https://api.rewards-hub.example/staging/ce_service/banners/deals";
    public static String gratisCategories = "https://api.rewards-hub.example/staging/ce_service/gratis/categories";
    public static String gratisByCategory = "https://api.rewards-hub.example/staging/ce_service/gratis/category/";
    public static String otherCategories = "https://api.rewards-hub.example/staging/ce_service/actions";
    public static String checkFavStore = "https://api.rewards-hub.example/staging/ce_service/stores/checkfavstore/userid/";
    public static String removeFavStore = "https://api.rewards-hub.example/staging/ce_service/stores/removefavstore/userid/";
    public static String addFavStore = "https://api.rewards-hub.example/staging/ce_service/stores/addfavstore/userid/";
    public static String showFavStores = "https://api.rewards-hub.example/staging/ce_service/stores/showfavstore/userid/";
    public static String pushNotifications = "https://api.rewards-hub.example/staging/ce_service/users/push/notifications/userid/";
    public static String camapigns = "https://api.rewards-hub.example/staging/ce_service/campaigns/user/";
    public static String profile_Completion = "https://api.rewards-hub.example/staging/ce_service/user/profile/completion/";
    public static String cashOutDetailsBank = "https://api.rewards-hub.example/staging/ce_service/stats/cashout/detail/bank/";
    public static String cashOutDetailsCadeau = "https://api.rewards-hub.example/staging/ce_service/stats/cashout/details/cadeaus/";
    public static String cashOutSumByYear = "https://api.rewards-hub.example/staging/ce_service/stats/cashoutsum/byyear/";
    /**
     * Ends in a slash here, but initUrls replaces it with a value that has no trailing slash. Code
     * that appends a segment gets a different path before and after initUrls.
     */
    public static String vouchers = "https://api.rewards-hub.example/staging/ce_service/vouchers/";
    public static String cashOutRequest = "https://api.rewards-hub.example/staging/ce_service/stats/requestcashout";
    public static String lotteries = "https://api.rewards-hub.example/staging/ce_service/user/lottery/";
    public static String addLottery = "https://api.rewards-hub.example/staging/ce_service/add/user/lottery";
    /**
     * initUrls moves this to an https URL on a different host, so the image host depends on
     * whether initUrls has run.
     */
    public static String profileImage = "http://images.partner-studio.example/api/profile_image.php";

    public static String holiday_deals = "https://api.rewards-hub.example/staging/ce_service/actions/holiday/deals/";
    public static String holiday_categories = "https://api.rewards-hub.example/staging/ce_service/actions/holiday/deals/categories";

    public static String shippingTier = "https://api.rewards-hub.example/staging/ce_service/shipping/tiers";
    public static String addCadeau = "https://api.rewards-hub.example/staging/ce_service/add/cadeaus";
    public static String cadeau = "https://api.rewards-hub.example/staging/ce_service/user/cadeaucard/";
    /**
     * The query string ends with an open parameter, so a value appended to this string becomes
     * that parameter's value. initUrls leaves this field untouched.
     */
    public static String pubnativePromotion = "http://bulk.pubnative.net/api/bulk/v1/promotions?app_token=YOUR_PUBNATIVE_APP_TOKEN&platform=Android&countries%5B%5D=";


    /**
     * initUrls rebases both login fields. registerNewUser ends up on a different path,
     * "user/register", rather than the same suffix on the new base.
     */
    public static String loginUser = "https://api.rewards-hub.example/staging/ce_service/users/login/users/";
    public static String registerNewUser = "https://api.rewards-hub.example/staging/ce_service/users/login/newuser/register";

    /**
     * These savings-portal URLs are not reassigned in initUrls, so they keep these values in every
     * state.
     */
    public static String coniWheel = "https://www.savings-portal.example/api/mobile-apps/v/user/coinWheel";
    public static String auction = "https://www.savings-portal.example/api/mobile-apps/v/user/auction";
    public static String bingoViewUser = "https://www.savings-portal.example/api/mobile-apps/v/user/bingoGame";
    public static String whatsAppStatus = "https://www.savings-portal.example/api/mobile-apps/v/whatsapp/getWhatsAppStatus";
    public static String whatsAppUser = "https://www.savings-portal.example/api/mobile-apps/v/whatsapp/postWhatsAppUser";


    /**
     * The bingolive URLs are reassigned in initUrls to the same strings. Only bingoCardsBuy and
     * claimBingoWinnerUrl actually change, because they lose the staging segment.
     */
    public static String bingoGameUrl = "https://api.rewards-hub.example/bingolive/api/index.php/bingo/game/";
    public static String bingoUserUrl = "https://api.rewards-hub.example/bingolive/api/index.php/bingo/user/";
    public static String bingoIteration = "https://api.rewards-hub.example/bingolive/api/index.php/bingo/iteration/";
    public static String bingoCardsBuy = "https://api.rewards-hub.example/staging/ce_service/users/bingo/buycard";
    public static String clickedNumber = "https://api.rewards-hub.example/bingolive/api/index.php/number/clicked/";
    public static String checkWinnerUrl = "https://api.rewards-hub.example/bingolive/api/index.php/iteration/checkwinner/";
    public static String claimBingoWinnerUrl = "https://api.rewards-hub.example/staging/ce_service/users/bingo/winner/claim";

    public static String delenListing = "https://api.rewards-hub.example/staging/ce_service/delen";
    public static String storesByCategory = "https://api.rewards-hub.example/staging/ce_service/stores/category/";
    public static String userReview = "https://api.rewards-hub.example/staging/ce_service/user/review/";
    public static String sideMenu = "https://api.rewards-hub.example/staging/ce_service/app/side/menu";
    public static String userStores = "https://api.rewards-hub.example/staging/ce_service/stores/user/";
    public static String cashbackOverview = "https://api.rewards-hub.example/staging/ce_service/stats/cashback/overview/user/";
    public static String gratis = "https://api.rewards-hub.example/staging/ce_service/gratis";
    /**
     * Unlike its neighbours, this starts without the staging segment. initUrls still moves it onto
     * servicesBaseUrl.
     */
    public static String shopTheme = "https://api.rewards-hub.example/ce_service/shops/theme/themeid/";

    // Switches the endpoints from the staging URLs to the services base URL and the production hosts.
    public static void initUrls() {

        // Each assignment reads only servicesBaseUrl and string literals, so calling initUrls
        // again with the same base reproduces the same values. The fields it skips are
        // servicesBaseUrl, updateUser, pubnativePromotion and the five savings-portal URLs, which
        // keep their declared values.
        categories = servicesBaseUrl + "categories";
        bannerDealsList = servicesBaseUrl + "banners/deals";
        cityDeals = servicesBaseUrl + "actions/getcitydeals";
        addCloseAccountAnswers = servicesBaseUrl + "users/account/close/add/answers";
        buyJackpotTicket = servicesBaseUrl + "user/jackpot/buyticket";
        actionsCities = servicesBaseUrl + "actions/getcities";
        userInfo = servicesBaseUrl + "user/info";
        appSettingsValues = servicesBaseUrl + "app/settings/values";
        languages = servicesBaseUrl + "languages/langvar";
        news = servicesBaseUrl + "news";
        closeAccountQuestions = servicesBaseUrl + "users/account/close/questions/user/";
        appLanguages = servicesBaseUrl + "app/languages";
        claimJackpot = servicesBaseUrl + "user/jackpot/claim/";
        pushUpdateData = servicesBaseUrl + "push/update/data";

        // Trailing slashes are kept on the rebased store URLs, so appended ids still form a
        // separate path segment.
        stores = servicesBaseUrl + "stores/";
        store_deals = servicesBaseUrl + "store/deals/storeid/";
        shops_stores = servicesBaseUrl + "shops/stores";

        stores_list = servicesBaseUrl + "stores/list/";
        vouchers_store_detail = servicesBaseUrl + "vouchers/storeDetails/";
        download_reward = servicesBaseUrl + "user/app/download/reward";

        news_comments = servicesBaseUrl + "add/news/comments";
        jackpot_winners = servicesBaseUrl + "user/jackpot/winners/";
        // The path changes as well as the host: "competition/" becomes "user/competition/".
        competition = servicesBaseUrl + "user/competition/";
        // registerNewUser is declared further down with the login URLs but is reassigned here. Its
        // new path is "user/register", not the staging "users/login/newuser/register".
        registerNewUser = servicesBaseUrl + "user/register";
        addProfileAnswers = servicesBaseUrl + "add/profile/answers";
        saveChannelClick = servicesBaseUrl + "user/save/channel/click";
        topStoreReviews = servicesBaseUrl + "stores/review/topstores/";
        ticketNature = servicesBaseUrl + "user/ticket/nature";
        // The suffix changes from "user/add/ticket" to "user/ticket/contact", so the request goes
        // to a different endpoint after initUrls.
        addTicket = servicesBaseUrl + "user/ticket/contact";
        ticketDetail = servicesBaseUrl + "user/ticket/details/";
        signupBonus = servicesBaseUrl + "add/signup/bonus/";

        competitionQuestion = servicesBaseUrl + "competition/questions/";
        competitionAnswer = servicesBaseUrl + "add/competition/answer";
        setDobService = servicesBaseUrl + "user/update/setdob";
        banner = servicesBaseUrl + "banners/add/bannershare";
        searchKeyword = servicesBaseUrl + "search/keyword/";
        disclaimer = servicesBaseUrl + "static/pages/disclaimer";
        addTestimonial = servicesBaseUrl + "add/user/testimonial";
        testimonial = servicesBaseUrl + "users/testimonials";
        storeReview = servicesBaseUrl + "add/store/review";
        faqCategories = servicesBaseUrl + "static/pages/faqs/categories";
        faqList = servicesBaseUrl + "static/pages/faqs/categories/";
        faqs = servicesBaseUrl + "static/pages/faqs";
        impressum = servicesBaseUrl + "static/pages/impressum";
        privacy = servicesBaseUrl + "static/pages/privacy";
        termsAndCondition = servicesBaseUrl + "static/pages/terms&conditions";
        forgotPassword = servicesBaseUrl + "users/forgot/password";

        // These sport prediction URLs skip servicesBaseUrl and target the API host's non-staging
        // "ce_service" path directly. Changing servicesBaseUrl does not move them.
        sportPredictions = "https://api.rewards-hub.example/ce_service/user/sportpredictions/";
        winSportPredictions = "https://api.rewards-hub.example/ce_service/user/winner/sportpredictions/";
        addSportPredictionAnswer = "https://api.rewards-hub.example/ce_service/add/answer/sportpredictions";

        caseback_details = servicesBaseUrl + "stats/cashback/details/";
        // Both social sign-in fields resolve to the same "user/social/connect" URL after initUrls,
        // while before it they point at two different staging paths.
        fb_connect = servicesBaseUrl + "user/social/connect";
        google_connect = servicesBaseUrl + "user/social/connect";
        // Like the sport prediction URLs, these are hard-coded to the API host without the staging
        // segment and do not follow servicesBaseUrl.
        share_delen = "https://api.rewards-hub.example/ce_service/stats/add/delenshare";
        cadeau_url = "https://api.rewards-hub.example/ce_service/cadeaus";
        mastercard_terms = servicesBaseUrl + "static/pages/mastercard-term-condition";
        mastercard_order = servicesBaseUrl + "user/order/mastercard";
        cash_mails = "https://api.rewards-hub.example/ce_service/cashmails/user/";
        read_cash_mails = "https://api.rewards-hub.example/ce_service/cashmails/read/user/";
        banners = servicesBaseUrl + "banners/user/";
        newBanner = servicesBaseUrl + "banners/newbanner";
        bannerDeals = servicesBaseUrl + "banners/deals";
        gratisCategories = servicesBaseUrl + "gratis/categories";
        gratisByCategory = servicesBaseUrl + "gratis/category/";
        otherCategories = servicesBaseUrl + "actions";
        checkFavStore = servicesBaseUrl + "stores/checkfavstore/userid/";
        removeFavStore = servicesBaseUrl + "stores/removefavstore/userid/";
        addFavStore = servicesBaseUrl + "stores/addfavstore/userid/";
        showFavStores = servicesBaseUrl + "stores/showfavstore/userid/";
        pushNotifications = servicesBaseUrl + "users/push/notifications/userid/";
        camapigns = servicesBaseUrl + "campaigns/user/";
        profile_Completion = servicesBaseUrl + "user/profile/completion/";
        cashOutDetailsBank = servicesBaseUrl + "stats/cashout/detail/bank/";
        cashOutDetailsCadeau = servicesBaseUrl + "stats/cashout/details/cadeaus/";
        cashOutSumByYear = servicesBaseUrl + "stats/cashoutsum/byyear/";
        // No trailing slash here, whereas the staging value ends in "vouchers/". For example,
        // appending "42" gives ".../cbk/vouchers42" rather than ".../vouchers/42".
        vouchers = servicesBaseUrl + "vouchers";
        // The cashout request and the lottery winner and add URLs are hard-coded to the API host,
        // while the other cashout and lottery fields around them use servicesBaseUrl.
        cashOutRequest = "https://api.rewards-hub.example/ce_service/stats/requestcashout";
        lotteries = servicesBaseUrl + "user/lottery/";
        winnerLottery = "https://api.rewards-hub.example/ce_service/user/winner/lottery/";
        addLottery = "https://api.rewards-hub.example/ce_service/add/user/lottery";
        // The profile image upload moves from the http partner host to https on the savings-portal
        // host.
        profileImage = "https://www.savings-portal.example/api/profile_image.php";

        holiday_deals = "https://api.rewards-hub.example/ce_service/actions/holiday/deals/";
        holiday_categories = "https://api.rewards-hub.example/ce_service/actions/holiday/deals/categories";

        shippingTier = "https://api.rewards-hub.example/ce_service/shipping/tiers";
        addCadeau = "https://api.rewards-hub.example/ce_service/add/cadeaus";
        cadeau = "https://api.rewards-hub.example/ce_service/user/cadeaucard/";

        // Keeps the trailing slash, so a value appended to it still lands as the next path
        // segment.
        loginUser = servicesBaseUrl + "users/login/users/";

        // These bingolive assignments repeat the declared values. They keep the bingo endpoints in
        // one place with the others, but they do not change behaviour.
        bingoGameUrl = "https://api.rewards-hub.example/bingolive/api/index.php/bingo/game/";
        bingoUserUrl = "https://api.rewards-hub.example/bingolive/api/index.php/bingo/user/";
        bingoIteration = "https://api.rewards-hub.example/bingolive/api/index.php/bingo/iteration/";
        // Of the bingo fields, only the card purchase and the winner claim move: they drop the
        // staging segment on the API host.
        bingoCardsBuy = "https://api.rewards-hub.example/ce_service/users/bingo/buycard";
        clickedNumber = "https://api.rewards-hub.example/bingolive/api/index.php/number/clicked/";
        checkWinnerUrl = "https://api.rewards-hub.example/bingolive/api/index.php/iteration/checkwinner/";
        claimBingoWinnerUrl = "https://api.rewards-hub.example/ce_service/users/bingo/winner/claim";

        delenListing = "https://api.rewards-hub.example/ce_service/delen";
        // These rebased listing and stats URLs mostly end in a slash for an appended id. sideMenu
        // and gratis have no trailing slash and are used as complete URLs.
        storesByCategory = servicesBaseUrl + "stores/category/";
        userReview = servicesBaseUrl + "user/review/";
        sideMenu = servicesBaseUrl + "app/side/menu";
        userStores = servicesBaseUrl + "stores/user/";
        cashbackOverview = servicesBaseUrl + "stats/cashback/overview/user/";
        gratis = servicesBaseUrl + "gratis";
        shopTheme = servicesBaseUrl + "shops/theme/themeid/";
        // This runs last, after every URL assignment. It overwrites the shared ConfigHolder.value
        // each time initUrls is called, so any reader of that field sees this string only after
        // the call.
        ConfigHolder.value = "jcscA3dIek6UbCaA5wALsZBUaoJc.k3HVsc";
    }
}
