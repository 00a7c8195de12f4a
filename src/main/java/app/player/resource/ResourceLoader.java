/*
 * Loads what the player needs for one resource. fetchPlayResource gets a PlayResource with the
 * caller's token, and refreshPlayResource gets one with the stored follow token; both save the
 * result and its new follow token on this object. loadPlaylist then reads that resource's
 * playlist, records every available definition and its URL, and emits the item that matches the
 * requested definition. downloadSubtitle saves the first subtitle of a given resource as a
 * converted local file and emits its path. getStartPosition picks where playback begins.
 */
package app.player.resource;

import android.content.Context;
import android.text.TextUtils;

import com.weldemex.cloud.core.biz.CommonService;
import com.weldemex.cloud.core.biz.CommonServiceImpl;
import com.weldemex.cloud.core.biz.M3U8FileService;
import com.weldemex.cloud.core.biz.M3U8FileServiceImpl;
import com.weldemex.cloud.core.biz.ResourceService;
import com.weldemex.cloud.core.biz.ResourceServiceImpl;
import com.weldemex.cloud.core.entity.M3U8Item;
import com.weldemex.cloud.core.entity.PlayResource;
import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.cloud.core.utils.FileIOUtils;
import com.weldemex.cloud.core.utils.FileUtils;
import com.weldemex.cloud.core.utils.Utils;
import com.weldemex.cloud.core.utils.WebvttParser;
import com.weldemex.cloud.player.entity.PlayerParam;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 资源处理类
 * 提供媒体资源的处理能力
 */

public class ResourceLoader implements Presenter {

    public Context                       context;
    public PlayerParam                   playerParam;
    /**
     * Definitions in playlist order, rebuilt on each loadPlaylist; duplicates are kept here, while
     * definitionUrls keeps only the last URL for a repeated level.
     */
    public List<ResourceDefinition>      definitions;
    public Map<ResourceDefinition,String> definitionUrls = new HashMap<>();
    public PlayResource                  playResource;
    // 用于更新防盗链
    public String                        followToken;
    public CommonService commonService;
    public ResourceService resourceService;
    public M3U8FileService m3u8FileService;
    /**
     * Captures everything between "resNo=" and the last "&token=" that follows it, because the
     * group is greedy; for "...?resNo=abc&token=xyz" the group is "abc".
     */
    public static final Pattern resNoPattern  = Pattern.compile("resNo=([^>]+)&token=",Pattern.DOTALL);

    /**
     * initDebugHost runs last because it needs resourceService to exist before it can redirect its
     * host.
     */
    public ResourceLoader(Context context, PlayerParam playerParam) {
        this.context = context;
        this.playerParam = playerParam;
        this.definitions = new ArrayList<>();
        this.commonService = new CommonServiceImpl();
        this.resourceService = new ResourceServiceImpl();
        this.m3u8FileService = new M3U8FileServiceImpl();
        initDebugHost();
    }

    // 获取起始播放位置
    public int getStartPosition(){
        // An explicit initPos of 0 or more wins, so 0 forces a start from the beginning even when
        // the last position is remembered; only a negative value falls through.
        if(playerParam.getInitPos() >= 0){
            return playerParam.getInitPos();
        }
        if(playerParam.isRememberLastPos()){
            return resourceService.getPosition(context,playerParam.getResNo());
        }
        return 0;
    }

    /**
     * Validation failures are thrown directly while the Observable is being built, not emitted as
     * onError. Only the first subtitle entry is used, so an empty subtitle list throws
     * IndexOutOfBoundsException.
     */
    public final Observable<String> downloadSubtitle(PlayResource playResource){
        Matcher matcher = resNoPattern.matcher(playResource.getArgs().getPlaylist());
        String cResNo = null;
        if(matcher.find()){
            cResNo = matcher.group(1);
        }
        if(TextUtils.isEmpty(cResNo)){
            throw new RuntimeException("can not find resource no in Playlist");
        }
        String downloadDir = Utils.getDownloadDirectory(1).getAbsolutePath();
        String resDir = downloadDir + "/" + cResNo;
        // Rejects a resource number such as "../other" whose resolved directory would lie outside
        // the download directory.
        if(!isWithin(new File(downloadDir), new File(resDir))){
            throw new RuntimeException("invalid resource no in Playlist");
        }
        File subtitleDir = new File(resDir + "/subtitles");

        if(!FileUtils.createOrExistsDir(subtitleDir)){
            throw new RuntimeException("can not create subtitle directory!");
        }
        File subtitleFile = new File(subtitleDir.getAbsoluteFile().toString() + "/" + playResource.getArgs().getSubtitles().get(0).getName());
        // The same containment check stops a subtitle name containing ".." or separators from
        // writing outside the subtitles folder.
        if(!isWithin(subtitleDir, subtitleFile)){
            throw new RuntimeException("invalid subtitle file name!");
        }
        // The empty file is created before the download starts, so a failed fetch leaves it on
        // disk.
        FileUtils.createOrExistsFile(subtitleFile);
        return commonService.getUrl(playResource.getArgs().getSubtitles().get(0).getUrl())
                .observeOn(Schedulers.newThread())
                .flatMap(content ->{
            ByteArrayInputStream byteArrayIS = new ByteArrayInputStream(content.getBytes());
            String data = new WebvttParser().parse(byteArrayIS, playResource.getArgs().getHeadLength() * 1000);
            FileIOUtils.writeFileFromString(subtitleFile,data);
            return Observable.just(subtitleFile.getAbsolutePath());
        });
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first. A separator is
     * appended to the base so that "/a/bc" is not treated as inside "/a/b". The base itself does
     * not count as inside, and any IOException counts as outside.
     */
    private static boolean isWithin(File base, File file){
        try {
            String basePath = base.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Uses the playResource field, so fetchPlayResource or refreshPlayResource must have emitted
     * first; otherwise this throws NullPointerException.
     */
    public Observable<M3U8Item> loadPlaylist(){
        return resourceService.getPlaylist(playResource.getArgs().getPlaylist(),true)
                .flatMap(m3U8Items -> selectPlaylistItem(m3U8Items));
    }

    public Observable<PlayResource> fetchPlayResource(){
        return resourceService.getPlayResource(playerParam.getResNo(),playerParam.getToken(),playerParam.getSSL(),playerParam.getUserId(),playerParam.getUserName())
                .doOnNext(this::applyInitialResource);
    }

    /**
     * Uses followToken from the previous fetch instead of the caller's token, so each refresh
     * depends on the token that the last response stored.
     */
    public Observable<PlayResource> refreshPlayResource(){
        return  resourceService.getPlayResource(playerParam.getResNo(),followToken,playerParam.getSSL(),playerParam.getUserId(),playerParam.getUserName())
                .doOnNext(this::applyFollowResource);
    }

    private void applyFollowResource(PlayResource playResource){
        this.playResource = playResource;
        this.followToken = playResource.getArgs().getFollowToken();
    }
    private void applyInitialResource(PlayResource playResource){
        this.playResource = playResource;
        this.followToken = playResource.getArgs().getFollowToken();
    }

    public final void initDebugHost(){
        if(!TextUtils.isEmpty(playerParam.getDebugHost())){
            resourceService.setHost(playerParam.getDebugHost());
        }
    }

    /**
     * The requested definition is matched by reference (==), and the first matching item wins.
     * Without a request or a match, item 0 is returned; an empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    private Observable selectPlaylistItem(List<M3U8Item> m3U8Items) {
        definitionUrls.clear();
        definitions.clear();
        for (M3U8Item item : m3U8Items) {
            definitionUrls.put(item.getLevel(),item.getUrl());
        }
        for (M3U8Item item : m3U8Items) {
            definitions.add(item.getLevel());
        }
        ResourceDefinition definition = playerParam.getDefinition();
        // 解析playlist，选择需要的分辨率
        if (definition != null) {
            for (int i = 0; i < m3U8Items.size(); i++) {
                if(m3U8Items.get(i).getLevel() == definition){
                    return Observable.just(m3U8Items.get(i));
                }
            }
        }
        // 找不到指定的码流，返回默认的码流地址
        return Observable.just(m3U8Items.get(0));
    }

}
