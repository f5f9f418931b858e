/*
 * Robolectric tests of ImagePagerActivity opened by AppRouter.openImagePager with image URLs from
 * the local server. They check the ViewPager's page count and starting page, and the dot row in
 * guideGroup, whose one selected dot follows the current page. The other cases are a start
 * position past the end and an empty list.
 */
package com.talnolin.pet.links;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.talnolin.pet.Host;
import com.talnolin.pet.R;
import com.talnolin.pet.ui.activity.ImagePagerActivity;
import com.talnolin.pet.util.AppRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * I2: the full-screen image pager, opened by its route with the image urls and the start position.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Host.startWithServer(server.baseUrl());
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Checks that the router targets ImagePagerActivity before opening the intent.
     */
    private ImagePagerActivity open(ArrayList<String> urls, int position) {
        AppRouter.openImagePager(urls, position);
        Intent intent = Host.nextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), intent.getComponent().getClassName());
        return Host.open(intent);
    }

    /**
     * Puts the server's base URL in front of each name, e.g. "pet/p1a.jpg" becomes baseUrl +
     * "pet/p1a.jpg".
     */
    private ArrayList<String> images(String... names) {
        ArrayList<String> urls = new ArrayList<>();
        for (String name : names) {
            urls.add(server.baseUrl() + name);
        }
        return urls;
    }

    @Test
    public void showsTheImagesFromTheGivenPosition() {
        ImagePagerActivity pager = open(images("pet/p1a.jpg", "pet/p2a.jpg", "pet/p3a.jpg"), 2);
        ViewPager view = pager.findViewById(R.id.pager);
        assertEquals(3, view.getAdapter().getCount());
        // Position 2 of three images opens on the third page, and only the third dot is selected.
        assertEquals(2, view.getCurrentItem());
        ViewGroup dots = pager.findViewById(R.id.guideGroup);
        assertEquals(3, dots.getChildCount());
        assertEquals(Arrays.asList(false, false, true), Arrays.asList(dots.getChildAt(0).isSelected(),
                dots.getChildAt(1).isSelected(), dots.getChildAt(2).isSelected()));

        // The dots are checked straight after the page change, so the selection updates while
        // setCurrentItem runs.
        view.setCurrentItem(0);
        assertTrue(dots.getChildAt(0).isSelected());
        assertEquals(false, dots.getChildAt(2).isSelected());
    }

    @Test
    public void positionPastTheEndStartsAtTheFirstImage() {
        // Position 5 with two images falls back to the first image, and its dot is selected.
        ImagePagerActivity pager = open(images("pet/p1a.jpg", "pet/p2a.jpg"), 5);
        assertEquals(0, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(((ViewGroup) pager.findViewById(R.id.guideGroup)).getChildAt(0).isSelected());
    }

    @Test
    public void emptyListSaysSoAndCloses() {
        // With no images the screen shows the look_error toast and finishes itself.
        ImagePagerActivity pager = open(new ArrayList<>(), 0);
        assertEquals(pager.getString(R.string.look_error), ShadowToast.getTextOfLatestToast());
        assertTrue(pager.isFinishing());
    }
}
