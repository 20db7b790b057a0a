package com.tcc.android.tmw.feeds;

import com.tcc.android.tmw.FeedServer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import mockwebserver3.MockResponse;
import mockwebserver3.RecordedRequest;
import okhttp3.HttpUrl;

/**
 * The tournaments service (*.tccdb.v1.tccapis.com) over data/tccdb, by ?type=:
 * partite: the matches of tournaments ?idt= (comma-separated; none = all), ?p=1 the next ones
 * (state 0) in date order, ?p=2 the played ones newest first, ?step= (20) from offset ?start=;
 * tornei: the tournaments with their groups, only ?idt= when given;
 * marcatori: the top scorers of tournament ?idt=;
 * girone / classifica: the calendar / standings of group ?idg=.
 */
public final class TccdbFeed implements FeedServer.Feed {

    @Override
    public MockResponse answer(RecordedRequest request) throws IOException {
        HttpUrl url = request.getUrl();
        String type = String.valueOf(url.queryParameter("type"));
        String idt = url.queryParameter("idt");
        List<String> ids = idt == null || idt.isEmpty() ? null : Arrays.asList(idt.split(","));
        String idg = url.queryParameter("idg");
        switch (type) {
            case "partite": {
                List<String> found = new ArrayList<>();
                boolean next = "1".equals(url.queryParameter("p"));
                for (String match : blocks("partite.xml", "partita")) {
                    if (ids != null && !ids.contains(FeedServer.tag(match, "idt"))) continue;
                    if (next == FeedServer.tag(match, "stato").equals("0")) found.add(match);
                }
                if (!next) Collections.reverse(found);
                String start = url.queryParameter("start");
                String step = url.queryParameter("step");
                int from = Math.min(start == null ? 0 : Integer.parseInt(start), found.size());
                int to = Math.min(from + (step == null ? 20 : Integer.parseInt(step)), found.size());
                return answer("<partite>", found.subList(from, to), "</partite>");
            }
            case "tornei":
                return answer("<tornei>", filter(blocks("tornei.xml", "torneo"), "id", ids), "</tornei>");
            case "marcatori":
                return answer("<marcatori>", filter(blocks("marcatori.xml", "marcatore"), "idt", Collections.singletonList(idt)), "</marcatori>");
            case "girone":
                return answer("", filter(blocks("girone.xml", "girone"), "id", Collections.singletonList(idg)), "");
            case "classifica":
                return answer("", filter(blocks("classifica.xml", "classifica"), "idg", Collections.singletonList(idg)), "");
            default:
                return new MockResponse.Builder().code(404).build();
        }
    }

    private static List<String> blocks(String file, String name) throws IOException {
        List<String> blocks = new ArrayList<>();
        Matcher m = Pattern.compile("<" + name + ">.*?</" + name + ">", Pattern.DOTALL).matcher(FeedServer.data("tccdb/" + file));
        while (m.find()) blocks.add(m.group());
        return blocks;
    }

    // The blocks whose first element `name` holds one of the values (all blocks for null values)
    private static List<String> filter(List<String> blocks, String name, List<String> values) {
        List<String> found = new ArrayList<>();
        for (String block : blocks)
            if (values == null || values.contains(FeedServer.tag(block, name))) found.add(block);
        return found;
    }

    private static MockResponse answer(String open, List<String> blocks, String close) {
        return FeedServer.xml("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tcc>" + open + "\n"
                + String.join("\n", blocks) + "\n" + close + "</tcc>\n", "UTF-8");
    }
}
