/*
 * Lists the cache policies a request can ask for, from network only to cache only, plus DEFAULT.
 */
package com.ixnomex.common.net.okhttp;

public enum CacheType {
    /**
     * Each constant's toString gives a lowercase snake-case string, not its name. For example,
     * CACHE_ELSE_NETWORK gives "cache_else_network".
     */
    FORCE_NETWORK {
        @Override
        public String toString() {
            return "force_network";
        }
    },//只从网络
    FORCE_CACHE {
        @Override
        public String toString() {
            return "force_cache";
        }
    },//只从缓存
    CACHE_ELSE_NETWORK {
        @Override
        public String toString() {
            return "cache_else_network";
        }
    },//缓存没有才从网络
    NETWORK_ELSE_CACHE {
        @Override
        public String toString() {
            return "network_else_cache";
        }
    },//网络失败才从缓存
    DEFAULT {
        @Override
        public String toString() {
            return "default";
        }
    };


    @Override
    public String toString() {
        return super.toString();
    }

}
