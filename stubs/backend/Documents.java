/*
 * STAND-IN for the maker's cloud backend, which can't be had (part of BackendServer): the document
 * collections it stores, and the where / sort / paging queries its list endpoints answer.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Named collections of JSON documents. Each stored document gets an "_id", "_created",
 * "_updated" and "_etag", as the app's reply objects read them.
 */
class Documents
{
    private final Map<String, Map<String, JsonObject>> collections = new LinkedHashMap<>();
    private long nextId = 1;

    synchronized JsonObject insert(String collection, JsonObject document)
    {
        JsonObject stored = document.deepCopy();
        if (!stored.has("_id"))
        {
            stored.addProperty("_id", String.format("%024x", nextId++));
        }
        String now = timestamp(new Date());
        stored.addProperty("_created", now);
        stored.addProperty("_updated", now);
        stored.addProperty("_etag", Integer.toHexString(stored.toString().hashCode()));
        items(collection).put(stored.get("_id").getAsString(), stored);
        return stored;
    }

    synchronized JsonObject update(String collection, String id, JsonObject changes)
    {
        JsonObject stored = find(collection, id);
        for (Map.Entry<String, JsonElement> change : changes.entrySet())
        {
            stored.add(change.getKey(), change.getValue());
        }
        stored.addProperty("_updated", timestamp(new Date()));
        stored.addProperty("_etag", Integer.toHexString(stored.toString().hashCode()));
        return stored;
    }

    synchronized JsonObject find(String collection, String id)
    {
        return items(collection).get(id);
    }

    synchronized JsonObject remove(String collection, String id)
    {
        return items(collection).remove(id);
    }

    /**
     * The documents of a collection that match a where filter (null for all), in stored order.
     */
    synchronized List<JsonObject> select(String collection, JsonObject where)
    {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject document : items(collection).values())
        {
            if (where == null || matches(document, where))
            {
                result.add(document);
            }
        }
        return result;
    }

    /**
     * A list reply: "_items" and "_meta", from the query's where, sort, max_results and page.
     */
    JsonObject list(String collection, Map<String, String> query, String... leftOut)
    {
        JsonObject where = query.containsKey("where") ? JsonParser.parseString(query.get("where")).getAsJsonObject() : null;
        List<JsonObject> found = select(collection, where);
        if (query.containsKey("sort"))
        {
            found.sort(sortOrder(query.get("sort")));
        }
        int maxResults = query.containsKey("max_results") ? Integer.parseInt(query.get("max_results")) : 25;
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;

        JsonArray items = new JsonArray();
        for (int i = (page - 1) * maxResults; i < Math.min(found.size(), page * maxResults); i++)
        {
            JsonObject item = found.get(i).deepCopy();
            for (String field : leftOut)
            {
                item.remove(field);
            }
            items.add(item);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("page", page);
        meta.addProperty("max_results", maxResults);
        meta.addProperty("total", found.size());
        JsonObject reply = new JsonObject();
        reply.add("_items", items);
        reply.add("_meta", meta);
        return reply;
    }

    private Map<String, JsonObject> items(String collection)
    {
        return collections.computeIfAbsent(collection, name -> new LinkedHashMap<>());
    }

    /**
     * Mongo-style filters, as the app's requests write them: field equality, $and, and $in, $gt,
     * $lte on a field.
     */
    static boolean matches(JsonObject document, JsonObject where)
    {
        for (Map.Entry<String, JsonElement> condition : where.entrySet())
        {
            String key = condition.getKey();
            JsonElement wanted = condition.getValue();
            if (key.equals("$and"))
            {
                for (JsonElement part : wanted.getAsJsonArray())
                {
                    if (!matches(document, part.getAsJsonObject()))
                    {
                        return false;
                    }
                }
            }
            else if (wanted.isJsonObject())
            {
                for (Map.Entry<String, JsonElement> operator : wanted.getAsJsonObject().entrySet())
                {
                    if (!test(document.get(key), operator.getKey(), operator.getValue()))
                    {
                        return false;
                    }
                }
            }
            else if (!same(document.get(key), wanted))
            {
                return false;
            }
        }
        return true;
    }

    private static boolean test(JsonElement value, String operator, JsonElement operand)
    {
        switch (operator)
        {
            case "$in":
                for (JsonElement candidate : operand.getAsJsonArray())
                {
                    if (same(value, candidate))
                    {
                        return true;
                    }
                }
                return false;
            case "$gt":
                return compare(value, operand) > 0;
            case "$lte":
                return value != null && compare(value, operand) <= 0;
            // Any operator other than $in, $gt and $lte throws in this stub, while MongoDB
            // filters, which the comment above says these imitate, also accept others such as $lt,
            // $gte, $ne and $nin.
            default:
                throw new IllegalArgumentException("Unknown operator " + operator);
        }
    }

    private static boolean same(JsonElement value, JsonElement wanted)
    {
        if (value == null || value.isJsonNull())
        {
            return wanted == null || wanted.isJsonNull();
        }
        if (isNumber(value) && isNumber(wanted))
        {
            return compare(value, wanted) == 0;
        }
        return value.equals(wanted);
    }

    private static boolean isNumber(JsonElement element)
    {
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber();
    }

    /**
     * Numbers by value, anything else by its text; a missing value sorts first.
     */
    static int compare(JsonElement a, JsonElement b)
    {
        if (a == null || a.isJsonNull() || b == null || b.isJsonNull())
        {
            return (a == null || a.isJsonNull() ? 0 : 1) - (b == null || b.isJsonNull() ? 0 : 1);
        }
        if (isNumber(a) && isNumber(b))
        {
            return new BigDecimal(a.getAsString()).compareTo(new BigDecimal(b.getAsString()));
        }
        // A number met by a string, or a boolean, is compared here by its text, whereas MongoDB
        // orders values of different types by a fixed type order, with numbers before strings when
        // sorting, and its $gt and $lte match only values of the operand's type.
        return a.getAsString().compareTo(b.getAsString());
    }

    /**
     * A sort such as [("unit_type", 1), ("_updated", -1)]: 1 ascending, -1 descending.
     */
    static Comparator<JsonObject> sortOrder(String sort)
    {
        Comparator<JsonObject> order = (a, b) -> 0;
        Matcher keys = Pattern.compile("\\(\\s*\"([^\"]+)\"\\s*,\\s*(-?1)\\s*\\)").matcher(sort);
        while (keys.find())
        {
            String field = keys.group(1);
            int direction = Integer.parseInt(keys.group(2));
            order = order.thenComparing((a, b) -> direction * compare(a.get(field), b.get(field)));
        }
        return order;
    }

    static String timestamp(Date date)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
