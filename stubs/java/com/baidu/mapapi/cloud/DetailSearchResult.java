// Stands in for the Baidu map SDK's DetailSearchResult (see BaseSearchResult).
package com.baidu.mapapi.cloud;

public class DetailSearchResult extends BaseSearchResult {
}
