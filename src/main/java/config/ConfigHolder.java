/*
 * A single static string for the whole process, null until it is set.
 */
package config;

/**
 * Holds the configuration value that ApiEndpoints.initUrls sets when the app starts.
 */
public class ConfigHolder {

    public static String value;
}
