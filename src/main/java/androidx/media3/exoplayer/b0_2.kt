/*
 * Loads a weights file into a model, hands that model to each entry in slaves, and separately
 * passes the same slaves list to cue listeners. loadRules drives the flow: parseSlaves decodes the
 * file into named tensors, remap renames keys through Model.weightKeyRemap, and the result builds
 * one Model shared by every slave's fetch request. A failure in parsing, remapping or model
 * construction yields null and ends the load silently, with no fetch made.
 */
package androidx.media3.exoplayer

import androidx.fragment.app.e_2

import files.FileCallback
import listeners.ListenerEvent
import media.CueListener
import model.Model
import model.ModelSpec
import model.Tensor
import support.ModelSupport

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap

import org.json.JSONObject

class b0_2(val slaves: MutableList<ModelSpec>) : ListenerEvent, FileCallback {
    override fun invoke(listener: Any) {
        (listener as CueListener).onCues(slaves)
    }

    override fun loadRules(file: File) {
        val weights = remap(parseSlaves(file))
        var rule: Model? = null
        if (weights != null) {
            try {
                // A throwing constructor is swallowed, which leaves rule null so the fetch loop is
                // skipped.
                rule = Model(weights)
            } catch (e: Exception) {
            }
        }
        if (rule != null) {
            for (s in slaves) {
                // Each slave gets its own cache key, e.g. name "m" with version 3 gives
                // "m_3_rule", while all slaves share the same Model instance.
                val key = "${s.name}_${s.version}_rule"
                ModelSupport.fetchFile(s.ruleSource, key, e_2(15, s, rule))
            }
        }
    }

    // Layout: 4-byte little-endian JSON length, JSON object of shapes by name,
    // then little-endian float data for each name in sorted order.
    private fun parseSlaves(file: File): HashMap<String, Tensor?>? {
        try {
            val fin = FileInputStream(file)
            val buffer = DataInputStream(fin)
            val buffer2 = buffer.use {
                ByteArray(fin.available()).also { buffer.readFully(it) }
            }
            val fileSize = buffer2.size
            // The file is too short to hold the 4-byte length header.
            if (fileSize < 4) return null
            val jsonObj = buffer2
            var idx = 0
            val b1 = ByteBuffer.wrap(jsonObj, 0, 4)
            b1.order(ByteOrder.LITTLE_ENDIAN)
            val nbJsonBytes = b1.int
            idx += 4
            // Example: a length of 20 puts the JSON at bytes 4 to 23 and the first tensor's data
            // at byte 24.
            if (nbJsonBytes + 4 > fileSize) return null
            val jsonStr = String(jsonObj, idx, nbJsonBytes)
            val json = JSONObject(jsonStr)
            val keysJSON = json.names()
            val len = keysJSON.length()
            val keys = arrayOfNulls<String>(len)
            var j = 0
            while (j < len) {
                keys[j] = keysJSON.getString(j)
                j++
            }
            // Sorting fixes the order in which float blocks are read, so the file must store them
            // in ascending key order.
            if (len > 1) Arrays.sort(keys)
            idx += nbJsonBytes
            val retDictionary = HashMap<String, Tensor?>()
            var nbJsonBytes2: Int
            var i = 0
            while (i < keys.size) {
                val key = keys[i++] ?: continue
                val shapesJSONArray = json.getJSONArray(key)
                val nbShapeDims = shapesJSONArray.length()
                val lenDecodedMatrix = IntArray(nbShapeDims)
                var lenDecodedMatrix2 = 1
                for (k in 0 until nbShapeDims) {
                    val shapeSize = shapesJSONArray.getInt(k)
                    lenDecodedMatrix[k] = shapeSize
                    // The element count is the product of the dimensions; an empty shape array
                    // leaves it at 1, which means one float.
                    lenDecodedMatrix2 = shapeSize * lenDecodedMatrix2
                }
                // Each float takes four bytes, so shape [2, 3] needs 6 floats, or 24 bytes;
                // reading past the end rejects the whole file.
                nbJsonBytes2 = 4 * lenDecodedMatrix2
                if (idx + nbJsonBytes2 > fileSize) {
                    return null
                }
                val b2 = ByteBuffer.wrap(jsonObj, idx, nbJsonBytes2)
                b2.order(ByteOrder.LITTLE_ENDIAN)
                val r = Tensor(lenDecodedMatrix)
                // Copies the little-endian floats into the tensor's own data array, starting at
                // index 0.
                b2.asFloatBuffer()[r.data, 0, lenDecodedMatrix2]
                retDictionary[key] = r
                idx += nbJsonBytes2
            }
            return retDictionary
        } catch (e: Exception) {
            return null
        }
    }
    private fun remap(weightsDictionary: HashMap<String, Tensor?>?): HashMap<String, Tensor?>? {
        // Renames the weight keys that have an entry in the model's remap table
        if (weightsDictionary == null) return null
        val weights = HashMap<String, Tensor?>()
        val weightKeysRemap = Model.weightKeyRemap
        for (entry in weightsDictionary.entries) {
            // If two source keys end up with the same name, the later one in map iteration order
            // wins.
            val newKey = if (weightKeysRemap.containsKey(entry.key)) {
                weightKeysRemap[entry.key] ?: return null // remap entry without a target key
            } else {
                entry.key
            }
            weights[newKey] = entry.value
        }
        return weights
    }
}
