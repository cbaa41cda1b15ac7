package com.fentatia.LearnCC;

/**
 * One row of a section list: the topic's title, the asset page it links to and its row number.
 */
public class Tutorial {
    private String topic;
    private String link;
    /**
     * The row number is kept as text, for example "1". Nothing here parses it.
     */
    private String count;

    public Tutorial(String topic, String link, String count) {
        this.topic = topic;
        this.link = link;
        this.count = count;
    }

    public String getTopic() {
        return topic;
    }

    public String getLink() {
        return link;
    }

    public String getCount() {
        return count;
    }
}
