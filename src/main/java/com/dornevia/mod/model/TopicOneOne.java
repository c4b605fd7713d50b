/*
 * A raw HashMap treated as a map from String keys to lists of Topic. Typed overloads call the raw
 * superclass methods and cast their results. The Object overrides first check the argument types
 * and return false, null or the given default on a mismatch; otherwise they delegate to the typed
 * overloads. Two getters read the fixed keys difference_level and same_level.
 */
package com.dornevia.mod.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TopicOneOne extends HashMap {

    public boolean containsKey(String str) {
        return super.containsKey(str);
    }

    public boolean containsValue(List<Topic> list) {
        return super.containsValue(list);
    }

    public Set<Map.Entry<String, List<Topic>>> getEntries() {
        // The double cast through raw Set is needed because a raw Set cannot be cast straight to
        // the parameterized type; element types are not checked, so a stored value that is not a
        // List fails only when a caller reads it.
        return (Set<Map.Entry<String, List<Topic>>>) (Set) super.entrySet();
    }

    public boolean remove(String key, List<Topic> value) {
        return super.remove(key, value);
    }

    public Set<String> getKeys() {

        return super.keySet();
    }

    public List<Topic> getOrDefault(String key, List<Topic> defaultValue) {

        return (List) super.getOrDefault(key, defaultValue);
    }

    public int getSize() {
        return super.size();
    }

    public Collection<List<Topic>> getValues() {
        return (Collection<List<Topic>>) (Collection) super.values();
    }

    @Override
    public final boolean containsKey(Object obj) {
        // After the cast to String, overload resolution picks containsKey(String), not this
        // method, so the call does not recurse.
        return !(obj instanceof String)
                ? false
                : this.containsKey((String) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        return !(obj instanceof List)
                ? false
                : this.containsValue((List<Topic>) obj);
    }

    @Override
    public final Set<Map.Entry<String, List<Topic>>> entrySet() {
        return this.getEntries();
    }

    @Override
    public final List<Topic> get(Object obj) {
        return !(obj instanceof String)
                ? null
                : this.get((String) obj);
    }

    public List<Topic> get(String key) {
        return (List) super.get(key);
    }

    public final List<Topic> getTopicDifferenceLevel() {
        // Returns null when the key is absent; a stored value that is not a List throws
        // ClassCastException at this cast.
        return (List) super.get("difference_level");
    }

    public final List<Topic> getTopicSameLevel() {
        return (List) super.get("same_level");
    }

    @Override
    public final Set<String> keySet() {
        return this.getKeys();
    }

    public final List<Topic> remove(Object obj) {
        return !(obj instanceof String)
                ? null
                : this.remove((String) obj);
    }

    public List<Topic> remove(String str) {
        return (List) super.remove(str);
    }

    @Override
    public final boolean remove(Object obj, Object obj1) {
        return !(obj instanceof String)
                ? false
                : (!(obj1 instanceof List) ? false : this.remove((String) obj, (List) obj1));
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj1) {
        // A non-String key returns obj1 unchecked; for a String key, obj1 is cast to List first,
        // so a default that is not a List throws ClassCastException even when the key is present.
        return !(obj instanceof String)
                ? obj1
                : this.getOrDefault((String) obj, (List) obj1);
    }

    public final List<Topic> getOrDefault(Object obj, List<Topic> list) {
        return !(obj instanceof String)
                ? list
                : this.getOrDefault((String) obj, list);
    }

    @Override
    public final int size() {
        return this.getSize();
    }

    @Override
    public final Collection<List<Topic>> values() {
        return this.getValues();
    }
}
