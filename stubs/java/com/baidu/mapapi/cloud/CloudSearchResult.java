// Stands in for the Baidu map SDK's CloudSearchResult (see BaseSearchResult).
package com.baidu.mapapi.cloud;

public class CloudSearchResult extends BaseSearchResult {
}
