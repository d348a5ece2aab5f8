/*
 * Reads colour rows through JDBC, in the same way as TrenDAOImpl: the SQL text comes from
 * ConfigConexion by key, the connection is closed through try-with-resources, and any SQLException
 * is wrapped in a RedMetroException that names the operation.
 */
package es.pelvarex.red.metro.anp.dao.impl;

import es.pelvarex.red.metro.anp.conexion.ConexionDB;
import es.pelvarex.red.metro.anp.conexion.ConfigConexion;
import es.pelvarex.red.metro.anp.dao.ColorDAO;
import es.pelvarex.red.metro.anp.exception.RedMetroException;
import es.pelvarex.red.metro.anp.model.Color;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Implementación de {@link ColorDAO} mediante JDBC.
 */
public class ColorDAOImpl implements ColorDAO {

    @Override
    public Color findById(int codColor) throws RedMetroException {
        String sql = ConfigConexion.get("sql.color.porId");
        try (Connection con = ConexionDB.getConexion();
             PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, codColor);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return new Color(rs.getInt("cod_color"), rs.getString("nombre"),
                            rs.getString("cod_hexadecimal"));
                }
                return null;
            }
        } catch (SQLException e) {
            throw new RedMetroException("Error al consultar el color " + codColor, e);
        }
    }
}
