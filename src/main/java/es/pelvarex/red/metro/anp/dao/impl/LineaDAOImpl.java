/*
 * Reads line rows through JDBC, in the same way as TrenDAOImpl: the SQL text comes from
 * ConfigConexion by key, the connection is closed through try-with-resources, and any SQLException
 * is wrapped in a RedMetroException that names the operation.
 */
package es.pelvarex.red.metro.anp.dao.impl;

import es.pelvarex.red.metro.anp.conexion.ConexionDB;
import es.pelvarex.red.metro.anp.conexion.ConfigConexion;
import es.pelvarex.red.metro.anp.dao.LineaDAO;
import es.pelvarex.red.metro.anp.exception.RedMetroException;
import es.pelvarex.red.metro.anp.model.Linea;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Implementación de {@link LineaDAO} mediante JDBC.
 */
public class LineaDAOImpl implements LineaDAO {

    @Override
    public Linea findById(int codLinea) throws RedMetroException {
        String sql = ConfigConexion.get("sql.linea.porId");
        try (Connection con = ConexionDB.getConexion();
             PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, codLinea);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    return new Linea(rs.getInt("cod_linea"), rs.getString("nombre_corto"),
                            rs.getString("nombre_largo"), rs.getInt("cod_color"), rs.getFloat("kilometros"));
                }
                return null;
            }
        } catch (SQLException e) {
            throw new RedMetroException("Error al consultar la l\u00ednea " + codLinea, e);
        }
    }
}
