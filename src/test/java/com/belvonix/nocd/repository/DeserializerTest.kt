package com.belvonix.nocd.repository

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class DeserializerTest {
    @Test
    fun compulsionsKeepTheirFieldsAndDefaults() {
        val body = """{"compulsions":[{"obsessionID":"o1","compulsionID":"c1","compulsion":"Checking"},
            {"obsessionID":"o1","compulsionID":"c2","compulsion":"Counting","defaultID":"d2"}]}"""
        val compulsions = CompulsionsDeserializer(Gson()).deserialize(body.reader())!!.compulsions
        assertEquals(listOf("c1", "c2"), compulsions.map { it.compulsionID })
        assertEquals("", compulsions[0].defaultID)
        assertEquals("d2", compulsions[1].defaultID)
    }
}
