/*
 * Contract for HLS playlist handling. It covers fetching a playlist for a resource, parsing its
 * key and segment URLs, and persisting M3U8Resource records, including their download progress
 * counters.
 */
package com.weldemex.cloud.core.biz;

import com.weldemex.cloud.core.entity.M3U8Elements;
import com.weldemex.cloud.core.entity.M3U8Resource;
import com.weldemex.cloud.core.entity.ResourceDefinition;

import java.util.List;

import rx.Observable;

public interface M3U8FileService {

    int delete(String resourceNo);

    int delete(M3U8Resource... m3U8Resources);

    void deleteAll();

    Observable<M3U8Resource> getM3U8FileContent(String resNo, String type, String token, ResourceDefinition definition);

    M3U8Resource getM3U8Resource(String resourceNo);

    List<M3U8Resource> getM3U8Resources(String[] resourceNos);

    void insert(M3U8Resource... m3U8Resources);

    boolean isComplete(M3U8Resource m3U8Resource);

    boolean isExist(String resourceNo);

    M3U8Elements parseM3U8Elements(String content);

    /**
     * Adds length to the stored download offset of the resource and returns the result.
     */
    int setOffsetLength(String resourceNo, int length);

    void update(M3U8Resource... m3U8Resources);
}
