/*
 * Holds the integer request codes that presenters pass to BasePresenter.subscribe and that come
 * back with each success or error callback, so a view can tell which request a result belongs to.
 * Each constant's value equals the number in its name. In this package, 100xxx codes go with login
 * and registration, 101xxx with comments, 102xxx with feed flow and launch info, 103xxx with
 * topics, 104xxx with kennels, 105xxx with pets, 107xxx with publishing, 108xxx with the user
 * profile, 109xxx with search, 110xxx with addresses, 112xxx with the mall, 113001 with IM login,
 * 114xxx with messages and 115xxx with subject feeds.
 */
package com.talnolin.pet.mvp.presenter;

/**
 * Values are plain ints, not an enum, so nothing stops two constants from sharing a value. A view
 * that switches on codes needs them distinct among the requests of one presenter.
 */
public class ApiCodes {
    /**
     * 104001 to 104014 are the KennelApi calls in MessagePresenter. There is no constant for
     * 104004.
     */
    public static final int CODE_104001 = 104001;
    public static final int CODE_104002 = 104002;
    public static final int CODE_104003 = 104003;
    public static final int CODE_104005 = 104005;
    public static final int CODE_104006 = 104006;
    public static final int CODE_104007 = 104007;
    public static final int CODE_104008 = 104008;
    public static final int CODE_104009 = 104009;
    public static final int CODE_104010 = 104010;
    public static final int CODE_104011 = 104011;
    public static final int CODE_104012 = 104012;
    public static final int CODE_104013 = 104013;
    public static final int CODE_104014 = 104014;
    /**
     * 105001 to 105010 are the PetApi calls in PostPresenter.
     */
    public static final int CODE_105001 = 105001;
    public static final int CODE_105002 = 105002;
    public static final int CODE_105003 = 105003;
    public static final int CODE_105004 = 105004;
    public static final int CODE_105005 = 105005;
    public static final int CODE_105006 = 105006;
    public static final int CODE_105007 = 105007;
    public static final int CODE_105008 = 105008;
    public static final int CODE_105009 = 105009;
    public static final int CODE_105010 = 105010;
    public static final int CODE_106001 = 106001;
    public static final int CODE_106002 = 106002;
    /**
     * 100001 is used by requestRegister and stands apart from the other 100xxx codes further down.
     */
    public static final int CODE_100001 = 100001;
    /**
     * 112001 to 112019 are the MallApi calls in PetHealthPresenter.
     */
    public static final int CODE_112001 = 112001;
    public static final int CODE_112002 = 112002;
    public static final int CODE_112003 = 112003;
    public static final int CODE_112004 = 112004;
    public static final int CODE_112005 = 112005;
    public static final int CODE_112006 = 112006;
    public static final int CODE_112007 = 112007;
    public static final int CODE_112008 = 112008;
    public static final int CODE_112009 = 112009;
    public static final int CODE_112010 = 112010;
    public static final int CODE_112011 = 112011;
    public static final int CODE_112012 = 112012;
    public static final int CODE_112013 = 112013;
    public static final int CODE_112014 = 112014;
    public static final int CODE_112015 = 112015;
    public static final int CODE_112016 = 112016;
    public static final int CODE_112017 = 112017;
    public static final int CODE_112018 = 112018;
    public static final int CODE_112019 = 112019;
    public static final int CODE_113001 = 113001;
    /**
     * 114001 to 114004 are the message requests in FeedbackPresenter.
     */
    public static final int CODE_114001 = 114001;
    public static final int CODE_114002 = 114002;
    public static final int CODE_114003 = 114003;
    public static final int CODE_114004 = 114004;
    /**
     * 115001 and 115002 belong with 115003 to 115006 below. All six are SubjectPresenter feed
     * requests.
     */
    public static final int CODE_115001 = 115001;
    public static final int CODE_115002 = 115002;
    public static final int CODE_106003 = 106003;
    public static final int CODE_106004 = 106004;
    public static final int CODE_106005 = 106005;
    public static final int CODE_106006 = 106006;
    public static final int CODE_106007 = 106007;
    public static final int CODE_107001 = 107001;
    public static final int CODE_107002 = 107002;
    public static final int CODE_108001 = 108001;
    public static final int CODE_108002 = 108002;
    public static final int CODE_108003 = 108003;
    public static final int CODE_108004 = 108004;
    public static final int CODE_108005 = 108005;
    public static final int CODE_108009 = 108009;
    public static final int CODE_108010 = 108010;
    public static final int CODE_108011 = 108011;
    public static final int CODE_108012 = 108012;
    public static final int CODE_108013 = 108013;
    public static final int CODE_108014 = 108014;
    public static final int CODE_108015 = 108015;
    public static final int CODE_109001 = 109001;
    public static final int CODE_109002 = 109002;
    /**
     * 110001 to 110005 are the AddressApi calls in AdoptPresenter.
     */
    public static final int CODE_110001 = 110001;
    public static final int CODE_110002 = 110002;
    public static final int CODE_110003 = 110003;
    public static final int CODE_110004 = 110004;
    public static final int CODE_110005 = 110005;
    public static final int CODE_115003 = 115003;
    public static final int CODE_115004 = 115004;
    public static final int CODE_115005 = 115005;
    public static final int CODE_115006 = 115006;

    public static final int CODE_100002 = 100002;
    public static final int CODE_100003 = 100003;
    public static final int CODE_100004 = 100004;
    public static final int CODE_100005 = 100005;
    public static final int CODE_100006 = 100006;
    public static final int CODE_100007 = 100007;
    public static final int CODE_100008 = 100008;
    public static final int CODE_100009 = 100009;
    public static final int CODE_100010 = 100010;
    public static final int CODE_100011 = 100011;
    public static final int CODE_100012 = 100012;
    public static final int CODE_100013 = 100013;

    public static final int CODE_101001 = 101001;
    public static final int CODE_101002 = 101002;
    public static final int CODE_101003 = 101003;
    public static final int CODE_101004 = 101004;
    public static final int CODE_101005 = 101005;
    public static final int CODE_101006 = 101006;
    public static final int CODE_101007 = 101007;
    /**
     * Has the same value as CODE_101003, so the two cannot both appear as case labels in one
     * switch, and a result tagged with either arrives as the same number.
     */
    public static final int CODE_101003_ALT = 101003;

    public static final int CODE_102001 = 102001;
    public static final int CODE_102002 = 102002;
    public static final int CODE_102003 = 102003;

    public static final int CODE_103002 = 103002;
    public static final int CODE_103003 = 103003;
    public static final int CODE_103004 = 103004;
}
