/*
 * Builds and stores HLS playlists for offline play. getM3U8FileContent chains network calls: the
 * play resource supplies subtitle data and a playlist address, the playlist lists definition
 * variants, one variant's text is fetched, and fillResource parses it and rewrites its URLs to a
 * local server. The other methods wrap M3U8FileDao, which stays null when ResourceDataBase has no
 * instance; the DAO wrappers then do nothing and return 0, null, false or a negative code.
 * isComplete and setOffsetLength keep the stored download offset in step with the segment files on
 * disk and with reported counts.
 */
package com.weldemex.cloud.core.biz;

import android.text.TextUtils;

import com.weldemex.cloud.core.data.ResourceDataBase;
import com.weldemex.cloud.core.data.database.M3U8FileDao;
import com.weldemex.cloud.core.entity.M3U8Elements;
import com.weldemex.cloud.core.entity.M3U8Item;
import com.weldemex.cloud.core.entity.M3U8Resource;
import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.cloud.core.utils.FileUtils;
import com.weldemex.cloud.core.utils.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

public class M3U8FileServiceImpl implements M3U8FileService {

    /**
     * Group 1 captures the quoted key URI of an AES-128 key line, and group 2 captures the IV.
     */
    public Pattern M3U8_EXT_X_KEY_PAT =
            Pattern.compile("#EXT-X-KEY:METHOD=AES-128,URI=\"([^,\"]+)\",IV=(\\w+)", Pattern.DOTALL);
    /**
     * Matches an http or https URL anywhere in a line; parseM3U8Elements uses it to spot segment
     * lines.
     */
    public Pattern URL_PAT =
            Pattern.compile("(http|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&" +
                            ":/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?",
                    Pattern.DOTALL);
    public M3U8FileDao mM3U8FileDao;
    public ResourceService mResourceService;
    public CommonService mCommonService;

    /**
     * The DAO is left null when ResourceDataBase.getInstance() returns null, and checkDaoNull then
     * short-circuits every DAO-backed method.
     */
    public M3U8FileServiceImpl() {
        ResourceDataBase dataBase = ResourceDataBase.getInstance();
        if (dataBase != null) {
            mM3U8FileDao = dataBase.m3u8FileDao();
        }
        mResourceService = new ResourceServiceImpl();
        mCommonService = new CommonServiceImpl();
    }

    /**
     * Fills the shared resource from the variant playlist text. It stores the raw text, the
     * rewritten local playlist, key and segment URLs, and a download length equal to the segment
     * count with an offset of 0. For example, a playlist with 12 segment lines gives length 12 and
     * offset 0.
     */
    private Observable<M3U8Resource> fillResource(M3U8Resource m3U8Resource, String resourceNo, String m3U8Str) {
        M3U8Elements m3U8Elements = parseM3U8Elements(m3U8Str);
        m3U8Resource.setNo(resourceNo);

        m3U8Resource.setContent(m3U8Str);
        final String resourceFilePath = createLocalPlaylist(resourceNo, m3U8Str);
        m3U8Resource.setOfflineContent(resourceFilePath);
        m3U8Resource.setKeyUrls(m3U8Elements.getKeyUrls());
        m3U8Resource.setSegmentUrls(m3U8Elements.getSegmentUrls());
        m3U8Resource.setDownloadOffset(0);
        m3U8Resource.setDownloadLength(m3U8Elements.getSegmentUrls().size());
        return Observable.just(m3U8Resource);
    }

    private Observable<String> selectDefinitionUrl(ResourceDefinition definition, List<M3U8Item> m3U8Items) {
        String definitionUrl = getDefinitionUrl(m3U8Items, definition);
        return Observable.just(definitionUrl);
    }

    private Observable<List<M3U8Item>> fetchPlaylist(String playlistUrl) {
        return mResourceService.getPlaylist(playlistUrl, true);
    }

    private Observable<String> fetchUrl(String definitionUrl) {
        return mCommonService.getUrl(definitionUrl);
    }

    private boolean checkDaoNull() {
        if (mM3U8FileDao == null) {
            return true;
        }
        return false;
    }

    /**
     * Tries definitions in enum order, starting with the requested one, and returns the first item
     * whose level name matches, ignoring case. So a requested definition missing from the list
     * falls through to the next one with a higher ordinal. If none match, the last item is used,
     * which requires a non-empty list.
     */
    private String getDefinitionUrl(List<M3U8Item> m3U8Items, ResourceDefinition definition) {
        for (ResourceDefinition resDef : ResourceDefinition.values()) {
            if (definition.ordinal() <= resDef.ordinal()) {
                for (M3U8Item m3U8Item : m3U8Items) {
                    if (resDef.name().equalsIgnoreCase(m3U8Item.getLevel().toString())) {
                        return m3U8Item.getUrl();
                    }
                }
            }
        }
        return m3U8Items.get(m3U8Items.size() - 1).getUrl();
    }

    private File getDownloadParentFile() {
        return Utils.getDownloadDirectory(1);
    }

    /**
     * Segment files for a resource live in a directory named after its resource number under the
     * download directory.
     */
    private String getResourceFilePath(String resourceNo) {
        return getDownloadParentFile().getAbsolutePath() + "/" + resourceNo;
    }

    /**
     * Captures the text between "resNo=" and "&token=". Because [^>]+ is greedy, the capture runs
     * to the last "&token=" in the URL; for "...?resNo=A1&token=t", it returns "A1". A URL without
     * both markers throws a RuntimeException.
     */
    private String matchResNoInUrl(String url) {
        Pattern pattern = Pattern.compile("resNo=([^>]+)&token=", Pattern.DOTALL);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        }
        throw new RuntimeException("can not find res No in url");
    }

    private String matchSegmentUrl(String url) {
        Pattern pattern = Pattern.compile("(/)(?!.*\\1)([^>]+)?schoolId=([\\w\\W]*)", Pattern.DOTALL);
        Matcher matcher = pattern.matcher(url);
        String segmentName = matcher.find() ? matcher.group(0) : null;
        if (TextUtils.isEmpty(segmentName)) {
            throw new RuntimeException("can not find segmentName in url");
        }
        return segmentName;
    }

    /**
     * 将播放列表中的完整地址替换为本地服务器地址:
     * http://localhost:8800/{resNo}/x.ts
     */
    public String createLocalPlaylist(String resNo, String m3U8FileContent) {
        // Each URL is replaced in place while the surrounding playlist text is copied through
        // unchanged.
        StringBuffer buffer = new StringBuffer();
        // 兼容全路径
        Pattern pattern = Pattern.compile("(#EXT-X-KEY:[^\n]+)?((http|https)://[^\"\n]+)",
                Pattern.DOTALL);
        Matcher matcher = pattern.matcher(m3U8FileContent);
        String baseUrl = "http://localhost:8800/" + resNo;
        while (matcher.find()) {
            String fullUrl = matcher.group(2);
            // Group 1 is set only on key lines. Its greedy [^\n]+ backs off to the last http(s)
            // URL on the line, so the key-line prefix is kept and only the URL is swapped.
            String extKey = matcher.group(1);
            if (extKey != null) {
                String keyUrl = matchResNoInUrl(fullUrl);
                String key = extKey + "http://localhost:8800/ext_x_key/" + keyUrl;
                // Key URIs are pointed at the local key path plus the resNo taken from the
                // original URL, not the resNo argument.
                matcher.appendReplacement(buffer, key);
            } else {
                String subUrl = matchSegmentUrl(fullUrl);
                // Segment URLs become the local base for this resNo followed by the segment name
                // from the last slash onward.
                matcher.appendReplacement(buffer, baseUrl + subUrl);
            }
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    @Override
    public int delete(String resourceNo) {
        // Builds a resource holding only its number, so the DAO delete receives just that
        // identifier.
        M3U8Resource resource = new M3U8Resource();
        resource.setNo(resourceNo);
        return delete(resource);
    }

    @Override
    public int delete(M3U8Resource... m3U8Resources) {
        if (checkDaoNull()) {
            return 0;
        }
        return mM3U8FileDao.delete(m3U8Resources);
    }

    @Override
    public void deleteAll() {
        if (checkDaoNull()) {
            return;
        }
        mM3U8FileDao.deleteAll();
    }

    @Override
    public Observable<M3U8Resource> getM3U8FileContent(String resNo, String type, String token, ResourceDefinition definition) {
        // This single instance is captured by the lambdas below: subtitle fields are set early in
        // the chain, and fillResource fills in the rest.
        M3U8Resource m3U8Resource = new M3U8Resource();
        return mResourceService.getPlayResource(resNo, type, token, "", "")
                .flatMap(response -> {
                    m3U8Resource.setSubtitleUrls(response.getArgs().getSubtitles());
                    m3U8Resource.setSubtitleOffset(response.getArgs().getHeadLength());
                    return Observable.just(response.getArgs().getPlaylist());
                })
                .flatMap(this::fetchPlaylist)
                .flatMap(m3U8Items -> selectDefinitionUrl(definition, m3U8Items))
                .flatMap(this::fetchUrl)
                .flatMap(m3U8Elements -> {
                    return fillResource(m3U8Resource, resNo, m3U8Elements);
                });
    }

    @Override
    public M3U8Resource getM3U8Resource(String resourceNo) {
        if (checkDaoNull()) {
            return null;
        }
        List<M3U8Resource> m3U8Resources = mM3U8FileDao.getAllByResourceNo(new String[]{resourceNo});
        // Returns the first stored record for the number, or null when there is none.
        return m3U8Resources.size() > 0 ? m3U8Resources.get(0) : null;
    }

    @Override
    public List<M3U8Resource> getM3U8Resources(String[] resourceNos) {
        if (checkDaoNull()) {
            return null;
        }
        return mM3U8FileDao.getAllByResourceNo(resourceNos);
    }

    @Override
    public void insert(M3U8Resource... m3U8Resources) {
        if (checkDaoNull()) {
            return;
        }
        mM3U8FileDao.insert(m3U8Resources);
    }

    @Override
    public boolean isComplete(M3U8Resource m3U8Resource) {
        if (m3U8Resource != null) {
            // A missing or unreadable directory makes list() return null, which is counted as zero
            // files.
            String fileList[] = FileUtils.getFileByPath(getResourceFilePath(m3U8Resource.getNo())).list();
            int length = fileList != null ? fileList.length : 0;
            // For example, with a download length of 10 and 7 files on disk, the offset becomes 7
            // and is saved. The result then comes from the resource's own isComplete. Zero files,
            // or a null resource, return false.
            if (length > 0 && m3U8Resource.getDownloadLength() != length) {
                m3U8Resource.setDownloadOffset(Math.min(length, m3U8Resource.getDownloadLength()));
                update(m3U8Resource);
                return m3U8Resource.isComplete();
            } else if (length > 0 && m3U8Resource.getDownloadLength() == length) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isExist(String resourceNo) {
        if (checkDaoNull()) {
            return false;
        }
        List<M3U8Resource> m3U8Resources = mM3U8FileDao.getAllByResourceNo(new String[]{resourceNo});
        return m3U8Resources.size() > 0;
    }

    @Override
    public M3U8Elements parseM3U8Elements(String m3u8Str) {
        M3U8Elements elements = new M3U8Elements();
        // A TreeSet keeps key URIs sorted and drops duplicates, while segment lines keep playlist
        // order and may repeat.
        TreeSet<String> keyUrls = new TreeSet<>();
        ArrayList<String> segmentUrls = new ArrayList<String>();

        ByteArrayInputStream bais = new ByteArrayInputStream(m3u8Str.getBytes());
        BufferedReader reader = new BufferedReader(new InputStreamReader(bais));
        String line;
        while (true) {
            try {
                while ((line = reader.readLine()) != null) {
                    Matcher key = M3U8_EXT_X_KEY_PAT.matcher(line);
                    Matcher seg = URL_PAT.matcher(line);
                    // Key lines are checked first, so a key line that also contains a URL is never
                    // counted as a segment.
                    if (key.find()) {
                        String keyLine = key.group(1);
                        keyUrls.add(keyLine);
                    } else if (seg.find()) {
                        // The whole line is stored, not just the matched URL.
                        segmentUrls.add(line);
                    }
                }
                // Leaves the retry loop once every line has been read; an IOException is printed
                // and reading starts again in the loop.
                break;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        elements.setKeyUrls(keyUrls);
        elements.setSegmentUrls(segmentUrls);
        return elements;
    }

    @Override
    public int setOffsetLength(String resourceNo, int length) {
        if (checkDaoNull()) {
            // Two distinct negative codes separate "no DAO" from "no record for this number", and
            // neither can be confused with a real offset.
            return -40;
        }
        List<M3U8Resource> m3U8Resources = mM3U8FileDao.getAllByResourceNo(new String[]{resourceNo});
        if (m3U8Resources.size() == 0) {
            return -41;
        }
        M3U8Resource m3U8Resource = m3U8Resources.get(0);
        // A completed resource keeps its offset and reports its download length instead.
        if (m3U8Resource.isComplete()) {
            return m3U8Resource.getDownloadLength();
        }
        // For example, a stored offset of 3 plus a length of 2 gives 5, which is saved and
        // returned.
        int max = m3U8Resource.getDownloadOffset() + length;
        m3U8Resource.setDownloadOffset(max);
        mM3U8FileDao.update(m3U8Resource);
        return max;
    }

    @Override
    public void update(M3U8Resource... m3U8Resources) {
        if (checkDaoNull()) {
            return;
        }
        mM3U8FileDao.update(m3U8Resources);
    }
}
