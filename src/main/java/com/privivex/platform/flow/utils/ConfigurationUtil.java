/*
 * Loads configuration.properties from the classpath once, when the class is first used, and serves
 * its entries through static lookups.
 */
package com.privivex.platform.flow.utils;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * 配置文件加载辅助类
 *
 */
public class ConfigurationUtil{
    private static Logger logger = Logger.getLogger(ConfigurationUtil.class);
    /**
     * Shared by all callers; it stays empty if loading fails, so getValue then returns null and
     * the two-argument form returns its default.
     */
    private static Properties properties = new Properties();
    static {
        InputStream ist = null;
        try {
            ist = ConfigurationUtil.class.getClassLoader().getResourceAsStream("configuration.properties");
            // If the resource is absent, getResourceAsStream returns null and load throws, which
            // the catch below only logs.
            properties.load(ist);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        } finally {
            try {
                if(ist != null){
                    ist.close();
                }
            } catch(Exception e) {
            }
        }
    }

    /**
     * 方法获取配置值
     *
     * @param key 配置key
     * @return 返回value
     */
    public static String getValue(String key){
        return properties.getProperty(key);
    }
    /**
     * 方法获取配置值,如果没有取到则取默认值
     *
     * @param key 配置key
     * @param defaultValue 默认配置值
     * @return 返回value
     */
    public static String getValue(String key,String defaultValue){
        return properties.getProperty(key,defaultValue);
    }
}
