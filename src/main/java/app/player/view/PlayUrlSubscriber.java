/*
 * Once a subtitle file path arrives from the stream it subscribes to, plays the chosen playlist
 * item on the owner's player view with that subtitle at the given position.
 */
package app.player.view;

import com.weldemex.cloud.core.entity.M3U8Item;
import com.weldemex.cloud.core.http.SubscriberProcessor;
import com.weldemex.cloud.player.view.ResourcePlayer;

public class PlayUrlSubscriber extends SubscriberProcessor {

    public final M3U8Item item;
    public final ResourcePlayer.PlaylistSubscriber owner;
    public final long position;

    public PlayUrlSubscriber(ResourcePlayer.PlaylistSubscriber owner,M3U8Item item,long position){
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onNext(Object o) {
        String subtitlePath = (String) o;
        ((ExoPlayerView) owner.resourcePlayer.mMediaPlayerView).playWithSubtitle(owner.resourcePlayer.getApiVersion(),item.getUrl(), subtitlePath, position);
    }
}
