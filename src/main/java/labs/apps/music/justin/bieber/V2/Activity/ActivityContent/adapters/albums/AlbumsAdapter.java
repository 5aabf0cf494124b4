/*
 * Shows albums in a RecyclerView, each row with a name and a cover image, and expands a tapped row
 * in place into its song list. A tap on a collapsed row creates a SearchPresenter, with the holder
 * as its ResultsCallback, and searches by album name. When onResults delivers the items, the
 * holder builds an AlbumSongsAdapter and shows the nested list. Another tap hides the list,
 * empties it and turns the icon back.
 */
package labs.apps.music.justin.bieber.V2.Activity.ActivityContent.adapters.albums;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import labs.apps.music.justin.bieber.R;
import labs.apps.music.justin.bieber.V2.Models.Albums.Cat;
import labs.apps.music.justin.bieber.V2.Models.Songs.Item;

public class AlbumsAdapter extends RecyclerView.Adapter
{

	private ArrayList<Cat> albums;
	private Context context;
	
	public AlbumsAdapter(Context context, ArrayList<Cat> albums) {
		
		this.context = context;
		this.albums = albums;
		
	}
	
	private Context getContext() {
		
		return context;
		
	}
	
	public AlbumViewHolder createHolder(ViewGroup parent, int type) {
		
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_rows_album, parent, false);

			return new AlbumViewHolder(view, parent.getContext());

	}

    public void bindHolder(AlbumViewHolder holder, int position) {
			Cat cat = albums.get(position);
			holder.titleView.setText(cat.getNameAlbum());
			// The cover is loaded from the album's image address as given, with no resizing.
			Picasso.with(getContext())
                    .load(cat.getImgAlbum())
                    .into(holder.thumbnail);

    }
	
	@Override
	public int getItemCount() {
		
		if ( albums != null )
		{
			return albums.size();
		}
		return 0;
		
	}
	
	@Override
	public long getItemId(int position) {
		
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {

		// Each position is its own view type, so RecyclerView reuses a holder only for the same
		// position, and one album's nested list never carries over to another.
		return position;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
		bindHolder((AlbumViewHolder) holder, position);
		
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		return createHolder(parent, viewType);
		
	}
	
	class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ResultsCallback {
		
		ImageView thumbnail;
		TextView titleView;
        TextView expandIcon;
		Context context;
		RecyclerView songsList;
		AlbumSongsAdapter songsAdapter;
        private SearchPresenter presenter;

		AlbumViewHolder(View view, Context context) {
			
			super(view);
			thumbnail = view.findViewById(R.id.ImageAlbum);
			titleView = view.findViewById(R.id.TextViewNameAlbum);
            expandIcon = view.findViewById(R.id.textViewIconsCustom);
			this.context = context;
			view.setOnClickListener(this);
			
		}

        /**
         * Animates from the current rotation to 90 degrees; resetRotation animates back to 0.
         */
        void rotateIcon(View view)
        {
            ObjectAnimator.ofFloat(view, "rotation", 90f).start();
        }
        void resetRotation(View view)
        {
            ObjectAnimator.ofFloat(view ,"rotation", 0f).start();
        }

        @Override
        public void onResults(ArrayList<Item> items) {
            songsAdapter = new AlbumSongsAdapter(getContext(), items);
            songsList.setAdapter(songsAdapter);
            songsList.setVisibility(View.VISIBLE);
        }

        @Override
		public void onClick(View view) {

            int poss = getAdapterPosition();

            if ( poss != RecyclerView.NO_POSITION )
            {
                Cat current = albums.get(poss);

                // The tapped view is the row itself, so the nested list is looked up inside this
                // album's row.
                songsList = view.findViewById(R.id.recyclerInsideAlbums);
                // Visibility serves as the expanded flag: GONE is collapsed, VISIBLE is expanded,
                // and any other state ignores the tap. Only onResults makes the list visible.
                if( songsList.getVisibility() == View.GONE )
                {

                    songsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    songsList.setHasFixedSize(true);
                    presenter = new SearchPresenter(this);
                    presenter.onSearch(current.getNameAlbum());
                    rotateIcon(expandIcon);
                }
                else if( songsList.getVisibility() == View.VISIBLE )
                {
                    songsList.setVisibility(View.GONE);
                    // songsAdapter was set in onResults, the only place here that makes the list
                    // visible.
                    songsAdapter.clearItems();
                    resetRotation(expandIcon);
                }
            }
			
		}

    }

}
