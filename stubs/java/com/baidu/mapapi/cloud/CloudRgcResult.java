// Stands in for the Baidu map SDK's CloudRgcResult (see BaseSearchResult).
package com.baidu.mapapi.cloud;

public class CloudRgcResult extends BaseSearchResult {
}
