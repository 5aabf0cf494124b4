/*
 * Builds one page of the main screen as a RecyclerView, choosing its layout, API call and adapter
 * from the page number stored in its arguments. The view is returned at once, and an adapter is
 * attached only when ContentRepository.load delivers the response on the main thread. Until then
 * the list is empty, and it stays empty if the call fails. Every rebuild of the view issues a
 * fresh request.
 */
package labs.apps.music.justin.bieber.V2.Activity.ActivityContent.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import labs.apps.music.justin.bieber.R;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.adapters.SongsAdsAdapter;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.adapters.TopSongsAdapter;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.adapters.albums.AlbumsAdapter;
import labs.apps.music.justin.bieber.V2.Activity.ActivityContent.data.ContentRepository;
import labs.apps.music.justin.bieber.V2.Http_Interface.RequestInterface;

/**
 * One page of the main screen: 0 lists the top songs, 1 all videos in a grid, 2 the albums. The
 * list is built each time the view is, so a new ad state shows once the pager is rebuilt.
 */
public class ContentFragment extends Fragment {

    /**
     * newInstance writes this argument key and onCreateView reads it. The page travels in the
     * arguments, so it is still there when the framework recreates the fragment.
     */
    private static final String PAGE_KEY = "PAGE";
    // The all videos page asks for this many songs from the first on.
    private static final String LIST_OFFSET = "0";
    private static final String LIST_LIMIT = "100";

    public static ContentFragment newInstance(int page) {
        Bundle arguments = new Bundle();
        arguments.putInt(PAGE_KEY, page);
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_content, container, false);
        RequestInterface api = ContentRepository.getApi();
        String listId = ContentRepository.LIST_ID;
        // Any number other than 0 or 1 falls through to the albums page; for example, the pager's
        // third tab passes 2.
        switch (getArguments().getInt(PAGE_KEY)) {
            case 0:
                list.setLayoutManager(new LinearLayoutManager(getActivity()));
                ContentRepository.load(api.getTopsService(listId),
                        response -> list.setAdapter(new TopSongsAdapter(getActivity(), response.getItems())));
                break;
            case 1:
                // Two-column grid. Its adapter is the one whose rows may include ad slots.
                list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                ContentRepository.load(api.getItemsService(listId, LIST_OFFSET, LIST_LIMIT),
                        response -> list.setAdapter(new SongsAdsAdapter(getActivity(), response.getItems())));
                break;
            default:
                list.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Albums arrive in the cats field rather than items, so this page reads getCats.
                ContentRepository.load(api.getAlbumsService(listId),
                        response -> list.setAdapter(new AlbumsAdapter(getActivity(), response.getCats())));
        }
        return list;
    }
}
