/*
 * Three data processing options, each holding a fixed string key set in its constructor.
 */
package app.tracking.model;

public enum DataProcessingOption {
    OPTIONS("data_processing_options"),
    COUNTRY("data_processing_options_country"),
    STATE("data_processing_options_state");
    
    public final String key;

    private DataProcessingOption(String key) {
        this.key = key;
    }
}
