/*
 * Combines feed requests with local list updates. The request methods each send one PetApi call
 * and report the result as 102001 or as 115001 to 115006. getSubjectData and updateSubjectList
 * work only on items the view already holds. updateSubjectList applies a LikeEventBean to those
 * items in place, so a follow, like, comment count or delete made elsewhere shows up without a
 * reload.
 */
package com.talnolin.pet.mvp.presenter;

import android.view.View;

import com.talnolin.pet.mvp.api.PetApi;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LikeEventBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.contract.SubjectContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.util.PetUtils;

import java.util.List;

public class SubjectPresenter extends BasePresenter<BaseBean, NetworkException> implements
        SubjectContract.SubjectPresenter {
    private PetApi api;

    public SubjectPresenter(com.talnolin.pet.mvp.presenter2.SubjectPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(PetApi.class);
    }

    @Override
    public SubjectBean.DataBean getSubjectData(View view) {
        Object data = view.getTag();
        if (data instanceof SubjectBean.DataBean) {
            return (SubjectBean.DataBean) data;
        } else {
            return null;
        }
    }

    @Override
    public void updateSubjectList(int type, List<SubjectBean.DataBean> data, LikeEventBean event) {
        // An empty list, as PetUtils.isListEmpty judges it, or a null event leaves data untouched.
        if (PetUtils.isListEmpty(data) || event == null) {
            return;
        }
        switch (type) {
            // Matches by user id and does not stop at the first hit, so every item by that user
            // gets the new follow flag.
            case 300: // follow state of a user changed
                for (SubjectBean.DataBean d : data) {
                    if (d.getUserId() == event.getId()) {
                        d.setFollow(event.getIs());
                    }
                }
                break;
            // Takes both the flag and the count from the event, and stops at the first item with
            // that subject id.
            case 301: // like state and count of a subject changed
                for (SubjectBean.DataBean d : data) {
                    if (d.getSubjectId() == event.getId()) {
                        d.setLike(event.getIs());
                        d.setLikeCount(event.getCount());

                        return;
                    }
                }
                break;
            case 304: // comment count of a subject changed
                for (SubjectBean.DataBean d : data) {
                    if (d.getSubjectId() == event.getId()) {
                        d.setCommentCount(event.getCount());

                        return;
                    }
                }
                break;
            case 307: // subject deleted
                for (SubjectBean.DataBean d : data) {
                    if (d.getSubjectId() == event.getId()) {
                        // The removal only works inside the for-each because the return right
                        // after it stops iteration. Carrying on would throw
                        // ConcurrentModificationException on a fail-fast list such as ArrayList.
                        data.remove(d);
                        return;
                    }
                }
                break;
            // Adjusts the count locally instead of taking it from the event. With is = 1, a count
            // of 5 becomes 6. With is = 0, 5 becomes 4. Any other value sets the flag but keeps
            // the count.
            case 303: // subject liked or unliked, count adjusted locally
                for (SubjectBean.DataBean d : data) {
                    if (d.getSubjectId() == event.getId()) {
                        d.setLike(event.getIs());
                        if (event.getIs() == 1) {
                            d.setLikeCount(d.getLikeCount() + 1);
                        } else if (event.getIs() == 0) {
                            d.setLikeCount(d.getLikeCount() - 1);
                        }

                        return;
                    }
                }
                break;
            default://do nothing
        }
    }


    @Override
    public void requestFeedflow(String channel, String next, int type) {
        // Forwards channel, next and an int type in that order. The result is reported as 102001.
        subscribe(ApiCodes.CODE_102001, api.listFeedflow(channel, next, type));
    }

    @Override
    public void requestRecommendedUsers(String next) {
        // The 115xxx requests below each take a next value and report under consecutive codes,
        // 115001 to 115006.
        subscribe(ApiCodes.CODE_115001, api.getRecommendedUsers(next));
    }


    @Override
    public void requestFollowFeeds(String next) {
        subscribe(ApiCodes.CODE_115002, api.listFollowFeeds(next));
    }


    @Override
    public void requestDiscoverFeeds(String next) {
        subscribe(ApiCodes.CODE_115003, api.listDiscoverFeeds(next));
    }


    @Override
    public void requestNearbyFeeds(String next) {
        subscribe(ApiCodes.CODE_115004, api.listNearbyFeeds(next));
    }


    @Override
    public void requestRelatedImages(int feedId, String next) {
        subscribe(ApiCodes.CODE_115005, api.listRelatedImages(feedId, next));
    }


    @Override
    public void requestRelatedVideos(int feedId, String next) {
        subscribe(ApiCodes.CODE_115006, api.listRelatedVideos(feedId, next));
    }
}
