/*
 * Handles like, collect, share, delete and follow taps on feed item views. Each handler reads the
 * data bean bound to the view's tag, flips its state and counter in place, redraws the button
 * through ButtonUtil, and then sends the matching FeedService request through the inherited
 * subscribe with a request code. The public load methods are one-line wrappers, and what each one
 * sends is set by the FeedService call it makes, not by its name. The share dialog is the only
 * state kept between calls, and dispose releases it.
 */
package com.talnolin.pet.mvp.presenter;

import android.view.View;
import android.widget.TextView;

import com.talnolin.pet.App;
import com.talnolin.pet.R;
import com.talnolin.pet.event.LikeEventHolder;
import com.talnolin.pet.callback.ActionCallback;
import com.talnolin.pet.callback.ItemClickCallback;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.kennel.KennelBean;
import com.talnolin.pet.mvp.bean.kennel.KennelHomePage;
import com.talnolin.pet.mvp.bean.msg.MsgItemBean;
import com.talnolin.pet.mvp.bean.pet.TaoPetBean;
import com.talnolin.pet.mvp.bean.subject.RecoUser;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.bean.topic.TopicBean;
import com.talnolin.pet.mvp.bean.user.FollowBean;
import com.talnolin.pet.mvp.bean.user.RecommendUserBean;
import com.talnolin.pet.mvp.contract.ImageContract;
import com.talnolin.pet.mvp.api.FeedService;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.PetDetailPresenter;
import com.talnolin.pet.ui.dialog.ShareDialog;
import com.talnolin.pet.util.ButtonUtil;
import com.talnolin.pet.util.DialogUtils;
import com.talnolin.pet.util.PetUtils;
import com.ruffian.library.widget.RTextView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

public class SubjectPresenter2 extends BasePresenter<BaseBean, NetworkException> implements ImageContract.ImagePresenter {

    private FeedService subjectApi = RetrofitClient.getInstance().createService(FeedService.class);
    /**
     * Set by share and cleared by dispose; kept so dispose can detach its listeners and dismiss
     * it.
     */
    private ShareDialog shareDialog;

    public SubjectPresenter2(PetDetailPresenter presenter) {
        super(presenter);
    }

    @Override
    public void likeSubject(View view) {
        // The tag must be a SubjectBean.DataBean and the view an RTextView, or the casts throw; a
        // view with no tag does nothing.
        SubjectBean.DataBean item = (SubjectBean.DataBean) view.getTag();
        if (item != null) {
            applyLike(item);
            ButtonUtil.setLikeState((RTextView) view, item.getLike(), item.getLikeCount());
        }
    }

    @Override
    public void unlikeSubject(View view) {
        SubjectBean.DataBean item = (SubjectBean.DataBean) view.getTag();
        if (item != null) {
            applyLike(item);
            ButtonUtil.setLikeState((RTextView) view, item.getLike(), item.getLikeCount());
        }
    }

    @Override
    public void toggleLike(View view) {
        // The instanceof checks pick the handler by tag type and are false for a null tag; a tag
        // of any other type is ignored, with no state change and no request.
        if (view.getTag() instanceof SubjectBean.DataBean) {
            SubjectBean.DataBean item = (SubjectBean.DataBean) view.getTag();
            if (item != null) {
                applyLike(item);
                ButtonUtil.setLikeState((RTextView) view, item.getLike(), item.getLikeCount());
            }

        } else if (view.getTag() instanceof TaoPetBean) {
            final TaoPetBean item = (TaoPetBean) view.getTag();
            if (item != null) {
                // A collect goes through the same like request as subjects, carrying the new
                // collect value as the like argument.
                applyCollect(item);
                ButtonUtil.setCollectState((RTextView) view, item.getCollect(), item.getCollectCount());
            }
        }
    }

    @Override
    public void share(View view) {
        if (view == null) {
            return;
        }
        final SubjectBean.DataBean item = (SubjectBean.DataBean) view.getTag();

        if (item != null) {
            // Each call builds a new dialog and stores it in the field, replacing any earlier one.
            shareDialog = new ShareDialog(view.getContext(), PetUtils.buildShareContent(item), item.getUserId());
            shareDialog.setShareListener(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA media) {

                }

                @Override
                public void onResult(SHARE_MEDIA media) {
                    // On a successful share the count is raised locally, the view shows the new
                    // count, and a share request reports it; the view must be a TextView for this
                    // cast.
                    item.setShareCount(item.getShareCount() + 1);
                    ((TextView) view).setText(item.getShareCount() + "");
                    loadSubjectsByType(item.getSubjectId(), item.getSubjectType());
                }

                @Override
                public void onError(SHARE_MEDIA media, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA media) {

                }
            });
            shareDialog.setDeleteListener(new ActionCallback() {
                @Override
                public void onAction() {
                    DialogUtils.showConfirmDialog(view.getContext(), App.getInstance().getString(R.string.delete_dynamic),
                            App.getInstance().getString(R.string.cancel), App.getInstance().getString(R.string.ok),
                            null, new ItemClickCallback() {
                                @Override
                                public void itemClick() {
                                    // Runs only after the confirm click: loadSubjectDetail sends
                                    // the delete request for this subject id, and then an event
                                    // with code 307 goes to subscribers on the default EventBus.
                                    loadSubjectDetail(item.getSubjectId());
                                    EventBus.getDefault().post(new LikeEventHolder(307, new LikeEventBean(item.getSubjectId(),
                                            0, 0)));
                                }
                            });
                }
            });
        }
    }

    @Override
    public void dispose() {
        // Base cleanup runs first. The listeners are then detached so the dialog stops holding the
        // item and view they capture, the dialog is dismissed if still showing, and the field is
        // cleared so a later dispose skips this block.
        super.dispose();
        if (shareDialog != null) {
            shareDialog.setShareListener(null);
            shareDialog.setDeleteListener(null);
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog = null;
        }
    }

    /**
     * Sends the like request with the new value, 1 or 0 as set by applyLike or applyCollect, under
     * CODE_106001.
     */
    @Override
    public void loadSubjectsByRange(int subjectId, int subjectType, int like) {
        subscribe(ApiCodes.CODE_106001, subjectApi.likeFeed(subjectId, subjectType, like));
    }

    /**
     * Sends the share request under CODE_106001, the same code the like request uses.
     */
    @Override
    public void loadSubjectsByType(int subjectId, int subjectType) {
        subscribe(ApiCodes.CODE_106001, subjectApi.shareFeed(subjectId, subjectType));
    }

    /**
     * Sends the delete request for one feed id under CODE_106007; in this class the share dialog's
     * delete action calls it.
     */
    @Override
    public void loadSubjectDetail(int feedId) {
        subscribe(ApiCodes.CODE_106007, subjectApi.deleteFeed(feedId));
    }

    @Override
    public void loadTopics(int subjectId, int subjectType) {
        subscribe(ApiCodes.CODE_106003, subjectApi.checkLike(subjectId, subjectType));
    }

    /**
     * The multi-subject check takes several ids packed into one String, passed on unchanged.
     */
    @Override
    public void loadSubjectsByTag(String subjectIds, int subjectType) {
        subscribe(ApiCodes.CODE_106004, subjectApi.checkLikeMulti(subjectIds, subjectType));
    }

    @Override
    public void loadFollowers(int subjectId, int subjectType) {
        subscribe(ApiCodes.CODE_106005, subjectApi.checkFollow(subjectId, subjectType));
    }

    @Override
    public void loadTopicsByTag(String subjectIds, int subjectType) {
        subscribe(ApiCodes.CODE_106006, subjectApi.checkFollowMulti(subjectIds, subjectType));
    }

    /**
     * Sends the follow request with the new follow value; the toggle methods below pair kennel ids
     * with type 4, user ids with type 1 and topic ids with type 6.
     */
    @Override
    public void loadKennelSubjects(int subjectId, int subjectType, int follow) {
        subscribe(ApiCodes.CODE_106002, subjectApi.followFeed(subjectId, subjectType, follow));
    }

    /**
     * Flips like between 0 and 1 and moves the count the same way. For example, like 0 with count
     * 5 gives direction +1, like 1, count 6 and a request with like 1; a second press gives like 0
     * and count 5.
     */
    private void applyLike(SubjectBean.DataBean item) {
        int direction = item.getLike() == 0 ? 1 : -1;
        item.setLike(1 - item.getLike());
        item.setLikeCount(item.getLikeCount() + direction);
        loadSubjectsByRange(item.getSubjectId(), item.getSubjectType(), item.getLike());
    }

    /**
     * The same flip on the collect field: collect 1 with count 3 becomes collect 0 with count 2.
     */
    private void applyCollect(TaoPetBean item) {
        int direction = item.getCollect() == 0 ? 1 : -1;
        item.setCollect(1 - item.getCollect());
        item.setCollectCount(item.getCollectCount() + direction);
        loadSubjectsByRange(item.getSubjectId(), item.getSubjectType(), item.getCollect());
    }


    @Override
    public void toggleFollow(View view) {
        if (view.getTag() instanceof SubjectBean.DataBean) {
            final SubjectBean.DataBean item = (SubjectBean.DataBean) view.getTag();
            if (item != null) {
                item.setFollow(nextFollowState(item.getFollow()));
                ButtonUtil.setFollowState((RTextView) view, item.getFollow());
                // A positive kennel id takes precedence over the user id: kennel 12 with user 40
                // sends (12, 4, follow).
                if (item.getKennelId() > 0) {
                    loadKennelSubjects(item.getKennelId(), 4, item.getFollow());
                } else {
                    loadKennelSubjects(item.getUserId(), 1, item.getFollow());
                }
            }

        } else if (view.getTag() instanceof KennelBean) {
            final KennelBean item = (KennelBean) view.getTag();
            if (item != null) {
                item.setFollow(nextFollowState(item.getFollow()));
                ButtonUtil.setFollowState((RTextView) view, item.getFollow());
                loadKennelSubjects(item.getKennelId(), 4, item.getFollow());
            }
        } else if (view.getTag() instanceof TopicBean) {
            final TopicBean item = (TopicBean) view.getTag();
            if (item != null) {
                item.setFollow(nextFollowState(item.getFollow()));
                ButtonUtil.setFollowState((RTextView) view, item.getFollow());
                loadKennelSubjects(item.getTopicId(), 6, item.getFollow());
            }

        } else if (view.getTag() instanceof MsgItemBean) {
            final MsgItemBean item = (MsgItemBean) view.getTag();
            if (item != null) {
                // Message items keep their follow state in status and send their own subject id
                // and type unchanged.
                item.setStatus(nextFollowState(item.getStatus()));
                ButtonUtil.setFollowState((RTextView) view, item.getStatus());
                loadKennelSubjects(item.getSubjectId(), item.getSubjectType(), item.getStatus());
            }
        } else if (view.getTag() instanceof RecommendUserBean) {
            final RecommendUserBean item = (RecommendUserBean) view.getTag();
            if (item != null) {
                item.setFollow(nextFollowState(item.getFollow()));
                ButtonUtil.setFollowState((RTextView) view, item.getFollow());
                loadKennelSubjects(item.getUserId(), 1, item.getFollow());
            }

        } else if (view.getTag() instanceof FollowBean) {
            final FollowBean item = (FollowBean) view.getTag();
            if (item != null) {
                item.setFollow(nextFollowState(item.getFollow()));
                ButtonUtil.setFollowState((RTextView) view, item.getFollow());
                if (item.getKennelId() > 0) {
                    loadKennelSubjects(item.getKennelId(), 4, item.getFollow());
                } else {
                    loadKennelSubjects(item.getUserId(), 1, item.getFollow());
                }
            }
        }
    }

    @Override
    public void toggleFollowCard(View view) {
        if (view.getTag() instanceof KennelHomePage) {
            final KennelHomePage item = (KennelHomePage) view.getTag();
            if (item != null) {
                item.setFollow(nextFollowState(item.getFollow()));
                ButtonUtil.setFollowState((RTextView) view, item.getFollow());
                loadKennelSubjects(item.getKennelId(), 4, item.getFollow());
            }

        } else if (view.getTag() instanceof KennelBean) {
            final KennelBean item = (KennelBean) view.getTag();
            if (item != null) {
                item.setFollow(nextFollowState(item.getFollow()));
                ButtonUtil.setFollowState((RTextView) view, item.getFollow());
                loadKennelSubjects(item.getKennelId(), 4, item.getFollow());
            }
        } else if (view.getTag() instanceof TopicBean) {
            final TopicBean item = (TopicBean) view.getTag();
            if (item != null) {
                item.setFollow(nextFollowState(item.getFollow()));
                ButtonUtil.setFollowState((RTextView) view, item.getFollow());
                loadKennelSubjects(item.getTopicId(), 6, item.getFollow());
            }

        } else if (view.getTag() instanceof RecoUser) {
            final RecoUser item = (RecoUser) view.getTag();
            if (item != null) {
                item.setFollow(nextFollowState(item.getFollow()));
                ButtonUtil.setFollowState((RTextView) view, item.getFollow());
                loadKennelSubjects(item.getUserId(), 1, item.getFollow());
            }
        } else if (view.getTag() instanceof SubjectBean.DataBean) {
            final SubjectBean.DataBean item = (SubjectBean.DataBean) view.getTag();
            if (item != null) {
                item.setFollow(nextFollowState(item.getFollow()));
                // Only this branch passes the user id to ButtonUtil, through a three-argument
                // setFollowState.
                ButtonUtil.setFollowState((RTextView) view, item.getFollow(), item.getUserId());
                if (item.getKennelId() > 0) {
                    loadKennelSubjects(item.getKennelId(), 4, item.getFollow());
                } else {
                    loadKennelSubjects(item.getUserId(), 1, item.getFollow());
                }
            }

        } else if (view.getTag() instanceof FollowBean) {
            final FollowBean item = (FollowBean) view.getTag();
            if (item != null) {
                item.setFollow(nextFollowState(item.getFollow()));
                ButtonUtil.setFollowState((RTextView) view, item.getFollow());
                // A request goes out only when exactly one of the two ids is positive and the
                // other is zero. For example, user 40 with kennel 0 sends (40, 1, follow). When
                // both ids are set or both are zero, the state and button still flip but nothing
                // is sent.
                if (item.getUserId() > 0 && item.getKennelId() == 0) {
                    loadKennelSubjects(item.getUserId(), 1, item.getFollow());
                } else if (item.getKennelId() > 0 && item.getUserId() == 0) {
                    loadKennelSubjects(item.getKennelId(), 4, item.getFollow());
                }
            }
        }
    }

    // States 0 and 2 turn into 1, every other state turns into 0.
    private int nextFollowState(int current) {
        // The result is only ever 0 or 1, so state 2 and any unknown value come out as plain
        // followed or unfollowed.
        switch (current) {
            case 0:
                return 1;
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

}
